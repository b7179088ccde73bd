// SKELETON MainMenuClickListener
package unnamed;

import android.view.View;
import com.syrerix.HfmOttPlus.MainActivity;

public class MainMenuClickListener implements View.OnClickListener {
    public MainMenuClickListener(MainActivity activity, int kind) {
    }

    @Override
    public void onClick(View view) {
        // SKELETON: to be written
    }
}
