// Settings: the rows show their sections; the chosen player and grid are used.
package com.syrerix.HfmOttPlus;

import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.recyclerview.widget.GridLayoutManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import unnamed.AlternatePlayerFragment;
import unnamed.DefaultPlayerFragment;

/**
 * The settings list has four rows: account, player, grid and about, in that order.
 */
public class SettingsTest extends AppTestBase {
    static SettingsActivity settings(int row) {
        SettingsActivity s = open(SettingsActivity.class);
        ListView list = s.findViewById(R.id.setting_list);
        // Clicks the row's view in a newly opened screen, then waits so the chosen section can
        // show.
        list.performItemClick(list.getChildAt(row), row, row);
        waitFor(() -> true);
        return s;
    }

    static void choose(SettingsActivity s, int spinner, int position) {
        ((Spinner) s.findViewById(spinner)).setSelection(position);
        waitFor(() -> true);
    }

    @Test
    public void eachRowShowsItsSection() {
        login();
        // Code and expiry are set after login, so the account section shows these values.
        Global.code = "code4711";
        Global.expire = "2031-01-31";
        int[] ids = {R.id.section_account, R.id.section_player, R.id.section_grid, R.id.section_about};
        String[] expected = {"Code: code4711\nSerial: " + Global.sn + "\nModel: " + Global.model + "\nExpires: 2031-01-31",
                "Live TV player", "Movies per row", "Version 1.0"};
        // Each row is checked in a new screen, last to first; exactly one of the four sections may
        // be visible.
        for (int row = 3; row >= 0; row--) {
            View content = settings(row).findViewById(R.id.fragment_content);
            for (int i = 0; i < 4; i++)
                assertEquals(i == row, content.findViewById(ids[i]).getVisibility() == View.VISIBLE);
            // The pattern is anchored at each line start, so only a line's first "word: " label is
            // removed and the section's own labels such as "Code: " stay; the full text is the
            // failure message.
            assertTrue(shown(content), shown(content).replaceAll("(?m)^\\w+: ", "").contains(expected[row]));
        }
    }

    @Test
    public void recreatedShowsOnePane() {
        login();
        // After recreate the content pane holds one child, so a restored screen does not add a
        // second section.
        SettingsActivity s = Robolectric.buildActivity(SettingsActivity.class).setup().recreate().get();
        assertEquals(1, ((ViewGroup) s.findViewById(R.id.fragment_content)).getChildCount());
    }

    @Test
    public void alternatePlayerChosen() {
        login();
        SettingsActivity s = settings(1);
        // Each player spinner changes only its own kind: position 1 selects the alternate player,
        // and the kinds not yet changed stay on the default.
        choose(s, R.id.spinner_player_live, 1);
        assertTrue(Global.getLivePlayer() instanceof AlternatePlayerFragment && Global.getMoviesPlayer() instanceof DefaultPlayerFragment);
        choose(s, R.id.spinner_player_movies, 1);
        assertTrue(Global.getMoviesPlayer() instanceof AlternatePlayerFragment && Global.getSeriesPlayer() instanceof DefaultPlayerFragment);
        choose(s, R.id.spinner_player_series, 1);
        assertTrue(Global.getSeriesPlayer() instanceof AlternatePlayerFragment);
    }

    @Test
    public void gridSizeIsNextGridsColumns() {
        menu(2);
        SettingsActivity s = settings(2);
        // The movies grid starts at 6; position 1 gives 4 and position 5 gives 8, which fits value
        // = position + 3.
        assertEquals(6, ((Spinner) s.findViewById(R.id.spinner_movies_grid)).getSelectedItem());
        choose(s, R.id.spinner_movies_grid, 1);
        choose(s, R.id.spinner_series_grid, 5);
        assertEquals(8, Global.series_grid_size);
        MovieActivity grid = open(MovieActivity.class, "TYPE", 2, "CATEGORY_ID", 11);
        // A movie grid opened after the change uses 4 columns.
        assertEquals(4, ((GridLayoutManager) grid.recyclerView.getLayoutManager()).getSpanCount());
    }
}
