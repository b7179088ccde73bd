// SettingsActivity's pane: one section at a time, Account (0), Media Player (1), Grid Size (2), About (3).
package unnamed;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.syrerix.HfmOttPlus.Global;
import com.syrerix.HfmOttPlus.R;

public class SettingsFragment extends Fragment implements AdapterView.OnItemSelectedListener {
    /**
     * Spinner position i stands for GRID_SIZES[i], which is i + 3. For example, a stored size of 6
     * selects position 3, and choosing position 3 stores 6 again.
     */
    public static final Integer[] GRID_SIZES = {3, 4, 5, 6, 7, 8};
    /**
     * The order matches the section numbers 0 to 3 that showSection receives.
     */
    public static final int[] SECTIONS = {R.id.section_account, R.id.section_player, R.id.section_grid, R.id.section_about};
    /**
     * Kept so onViewCreated can show it; showSection stores it even when there is no view yet.
     */
    public int section = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_settings, container, false);
        // A player choice is stored as the spinner position itself, 0 for Default and 1 for
        // Alternate.
        String[] players = {"Default", "Alternate"};
        spinner(root, R.id.spinner_player_live, "Live TV player", players, Global.player_live);
        spinner(root, R.id.spinner_player_movies, "Movies player", players, Global.player_movies);
        spinner(root, R.id.spinner_player_series, "Series player", players, Global.player_series);
        // Subtracting 3 turns the stored size into its position in GRID_SIZES.
        spinner(root, R.id.spinner_movies_grid, "Movies per row", GRID_SIZES, Global.movies_grid_size - 3);
        spinner(root, R.id.spinner_series_grid, "Series per row", GRID_SIZES, Global.series_grid_size - 3);
        return root;
    }

    // A labelled spinner on the current value.
    public void spinner(View root, int id, String label, Object[] items, int selection) {
        Spinner spinner = root.findViewById(id);
        spinner.setAdapter(new ArrayAdapter<>(root.getContext(), android.R.layout.simple_spinner_dropdown_item, items));
        // The selection is clamped into the list. A stored grid size of 10 gives 7, which clamps
        // to position 5 (size 8); a negative value selects position 0.
        spinner.setSelection(Math.max(0, Math.min(items.length - 1, selection)), false);
        spinner.setOnItemSelectedListener(this);
        // The label is inserted at the spinner's own index, so it comes just before the spinner in
        // the same parent, which must be a ViewGroup.
        TextView text = new TextView(root.getContext());
        text.setText(label);
        ViewGroup parent = (ViewGroup) spinner.getParent();
        parent.addView(text, parent.indexOfChild(spinner));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Applies the section held in the field, Account on a first show.
        showSection(section);
    }

    public void showSection(int index) {
        section = index;
        View root = getView();
        // Without a view only the index is kept, and onViewCreated applies it later.
        if (root == null)
            return;
        // Only the section at index is shown; an index outside 0 to 3 hides all four. The account
        // texts are refreshed from Global on every call.
        for (int i = 0; i < SECTIONS.length; i++)
            root.findViewById(SECTIONS[i]).setVisibility(i == index ? View.VISIBLE : View.GONE);
        ((TextView) root.findViewById(R.id.account_code)).setText("Code: " + Global.code);
        ((TextView) root.findViewById(R.id.account_serial)).setText("Serial: " + Global.sn);
        ((TextView) root.findViewById(R.id.account_model)).setText("Model: " + Global.model);
        ((TextView) root.findViewById(R.id.account_expire)).setText("Expires: " + Global.expire);
        // Reads the version name of the app's own package.
        try {
            ((TextView) root.findViewById(R.id.about_version)).setText("Version "
                    + requireContext().getPackageManager().getPackageInfo(requireContext().getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // Never: it is this app.
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // One listener serves all five spinners, so the spinner's id decides which Global value
        // changes.
        int v = parent.getId();
        if (v == R.id.spinner_player_live)
            Global.player_live = position;
        else if (v == R.id.spinner_player_movies)
            Global.player_movies = position;
        else if (v == R.id.spinner_player_series)
            Global.player_series = position;
        else if (v == R.id.spinner_movies_grid)
            Global.movies_grid_size = GRID_SIZES[position];
        else if (v == R.id.spinner_series_grid)
            Global.series_grid_size = GRID_SIZES[position];
    }

    /**
     * A spinner always has a selection here, so there is nothing to undo.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
