// Movies grid: a category from the stand-in, filters, favorites, details.
package com.syrerix.HfmOttPlus;

import static android.content.DialogInterface.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import unnamed.MovieAdapter;
import unnamed.Movie;

/**
 * Movie category 11 holds ids 201 to 205; several helpers here are reused by SerieGridTest.
 */
public class MovieGridTest extends AppTestBase {
    static MovieActivity grid(int category) {
        MovieActivity a = open(MovieActivity.class, "TYPE", 2, "CATEGORY_ID", category);
        // Category 0 is the favorites grid, which is filled without waiting, so it may also be
        // empty.
        if (category > 0)
            waitFor(() -> !a.movieAdapter.items.isEmpty());
        return a;
    }

    static String ids(MovieAdapter adapter) {
        // Gives the adapter's ids as a list string such as "[201, 205]".
        return adapter.items.stream().map(m -> ((Movie) m).id).toList().toString();
    }

    static View cell(RecyclerView view, int position) {
        // A frame is laid out first because findViewHolderForAdapterPosition finds no holder for a
        // position that has not been laid out.
        frame();
        return view.findViewHolderForAdapterPosition(position).itemView;
    }

    static void pick(Spinner spinner, int position) {
        spinner.setSelection(position);
        frame();
    }

    // Lets a frame lay the screen out.
    static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    // The screen a started last, with TYPE, key, CATEGORY_ID, SUBCATEGORY_ID.
    static String opened(Activity a, String key) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // The key argument names the id extra; unset ints read 0 here, so a -1 in an expected
        // string is a value the screen actually put.
        return i.getComponent().getShortClassName() + " " + i.getIntExtra("TYPE", 0) + " " + i.getIntExtra(key, 0)
                + " " + i.getIntExtra("CATEGORY_ID", 0) + " " + i.getIntExtra("SUBCATEGORY_ID", 0);
    }

    // Long-presses the first cell, answers the dialog, returns its title.
    static String favorite(RecyclerView view, int button) {
        // Waits until the dialog is dismissed, so the favorite change is done when this returns.
        cell(view, 0).performLongClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String title = shadowOf(dialog).getTitle().toString();
        dialog.getButton(button).performClick();
        waitFor(() -> !dialog.isShowing());
        return title;
    }

    @Test
    public void categoryLoadsIntoGridAndCellOpensDetails() {
        menu(2);
        // The grid size is set before the grid opens, which then uses 4 columns.
        Global.movies_grid_size = 4;
        MovieActivity a = grid(11);
        assertEquals("[201, 202, 203, 204, 205]", ids(a.movieAdapter));
        assertEquals(4, ((GridLayoutManager) a.recyclerView.getLayoutManager()).getSpanCount());
        View cell = cell(a.recyclerView, 1);
        assertEquals("Copper Signal", ((TextView) cell.findViewById(R.id.grid_title)).getText().toString());
        cell.performClick();
        assertEquals(".MovieDetailsActivity 2 202 11 -1", opened(a, "MOVIE_ID"));
    }

    @Test
    public void searchYearAndSortNarrowAndOrderTogether() {
        menu(2);
        MovieActivity a = grid(11);
        TextView text = a.findViewById(R.id.search_text);
        Spinner year = a.findViewById(R.id.filter_year), sort = a.findViewById(R.id.filter_rating);
        // The search ignores case: "AN" matches Granite Run (201) and 205.
        text.setText("AN");
        assertEquals("[201, 205]", ids(a.movieAdapter));
        frame();
        // After a frame only the two matching cells are laid out.
        assertEquals(2, a.recyclerView.getChildCount());
        pick(sort, 1);
        assertEquals("[205, 201]", ids(a.movieAdapter));
        // Year position 0 is all years, and a year Y sits at position Global.year - Y + 1, so the
        // current year is at 1 and 2021 is further down.
        pick(year, Global.year - 2021 + 1);
        assertEquals("[205]", ids(a.movieAdapter));
        text.setText("");
        // With search and year cleared, the sort at position 1 orders all five; positions 2 and 4
        // give other orders, and 0 returns to id order.
        pick(year, 0);
        assertEquals("[203, 205, 204, 201, 202]", ids(a.movieAdapter));
        pick(sort, 2);
        assertEquals("[202, 201, 204, 205, 203]", ids(a.movieAdapter));
        pick(sort, 4);
        assertEquals("[203, 205, 201, 202, 204]", ids(a.movieAdapter));
        pick(sort, 0);
        assertEquals("[201, 202, 203, 204, 205]", ids(a.movieAdapter));
        // Keys: other keys type, ENTER sends focus to the grid; the button brings the keyboard back.
        text.requestFocus();
        // Key events typed into the field also filter the grid: "Z" leaves only 203.
        text.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_Z));
        assertEquals("[203]", ids(a.movieAdapter));
        // ENTER is consumed and moves focus to the grid; the search button then takes focus back
        // to the field and shows the soft keyboard.
        assertTrue(text.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));
        assertTrue(a.recyclerView.hasFocus());
        a.findViewById(R.id.search_button).performClick();
        assertTrue(text.hasFocus());
        assertTrue(shadowOf(a.getSystemService(InputMethodManager.class)).isSoftInputVisible());
    }

    @Test
    public void longPressAddsAndRemovesFavorites() {
        menu(2);
        MovieActivity a = grid(11);
        // In a category grid the dialog offers to add, and the stored favorite keeps the movie's
        // title.
        assertEquals("Add to favorites", favorite(a.recyclerView, BUTTON_POSITIVE));
        assertEquals("Granite Run", Global.db.getFavoriteMovie(201).title);
        MovieActivity fav = grid(0);
        assertEquals("[201]", ids(fav.movieAdapter));
        // In the favorites grid the dialog offers removal; the negative button keeps the movie,
        // the positive one removes it and the grid empties at once.
        assertEquals("Remove from favorites", favorite(fav.recyclerView, BUTTON_NEGATIVE));
        assertTrue(Global.db.contains("fav_movies", 201));
        favorite(fav.recyclerView, BUTTON_POSITIVE);
        assertFalse(Global.db.contains("fav_movies", 201));
        assertEquals("[]", ids(fav.movieAdapter));
        // A category grid keeps the movie it removes.
        favorite(a.recyclerView, BUTTON_POSITIVE);
        favorite(a.recyclerView, BUTTON_POSITIVE);
        assertEquals(5, a.movieAdapter.items.size());
        assertTrue(Global.db.getFavoriteMovies().isEmpty());
    }

    @Test
    public void detailsLoadFromStandInAndPlayOpensPlayer() {
        menu(2);
        grid(11);
        MovieDetailsActivity d = open(MovieDetailsActivity.class, "TYPE", 2, "MOVIE_ID", 204, "CATEGORY_ID", 11);
        // The title shows at once, while genre, director, plot and backdrop wait for the details
        // request.
        assertEquals("Amber Protocol", d.titleView.getText().toString());
        waitFor(() -> d.genreView.getText().length() > 0 && d.backgroundView.getDrawable() != null);
        assertEquals("Action, Spy|Sam Ekker|Two agents share one cover identity.",
                d.genreView.getText() + "|" + d.directorView.getText() + "|" + d.plotView.getText());
        d.playButton.performClick();
        // Play opens MoviePlayer with the movie and category, and with SUBCATEGORY_ID 0.
        assertEquals(".MoviePlayer 2 204 11 0", opened(d, "MOVIE_ID"));
    }
}
