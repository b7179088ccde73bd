// SKELETON SettingsFragment
package unnamed;

import androidx.fragment.app.Fragment;

public class SettingsFragment extends Fragment {

    public void showSection(int index) {
        // SKELETON: to be written
    }
}
