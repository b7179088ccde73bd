// Series grid: a category from the stand-in, a filter, focus delay, favorites, details.
package com.syrerix.HfmOttPlus;

import static com.syrerix.HfmOttPlus.MovieGridTest.*;
import static android.content.DialogInterface.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Spinner;

import org.junit.Test;

import java.time.Duration;

/**
 * The static import brings MovieGridTest's ids, cell, pick, opened and favorite; series category
 * 21 holds 301 and category 22 holds 302.
 */
public class SerieGridTest extends AppTestBase {
    static SerieActivity grid(int category) {
        SerieActivity a = open(SerieActivity.class, "TYPE", 3, "CATEGORY_ID", category);
        // Category 0 is the favorites grid, filled without waiting.
        if (category > 0)
            waitFor(() -> !a.adapter.items.isEmpty());
        return a;
    }

    @Test
    public void categoryLoadsFiltersFocusesAndOpensDetails() {
        menu(3);
        SerieActivity a = grid(21);
        assertEquals("[301]", ids(a.adapter));
        // The grid takes focus only after a delay: not at once, but by 300 ms.
        assertFalse(a.recyclerView.hasFocus());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(a.recyclerView.hasFocus());
        Spinner year = a.findViewById(R.id.filter_year);
        // Using the year position rule from the movie grid, 2019 gives nothing and 2020 shows 301.
        pick(year, Global.year - 2019 + 1);
        assertEquals("[]", ids(a.adapter));
        pick(year, Global.year - 2020 + 1);
        assertEquals("[301]", ids(a.adapter));
        cell(a.recyclerView, 0).performClick();
        assertEquals(".SerieDetailsActivity 3 301 21 -1", opened(a, "SERIE_ID"));
    }

    @Test
    public void longPressAddsAndRemovesFavorites() {
        menu(3);
        SerieActivity a = grid(22);
        assertEquals("Add to favorites", favorite(a.recyclerView, BUTTON_POSITIVE));
        assertEquals("Wild Valleys", Global.db.getFavoriteSerie(302).title);
        SerieActivity fav = grid(0);
        assertEquals("[302]", ids(fav.adapter));
        // In the favorites grid the positive answer removes the series and the grid empties at
        // once.
        assertEquals("Remove from favorites", favorite(fav.recyclerView, BUTTON_POSITIVE));
        assertTrue(Global.db.getFavoriteSeries().isEmpty());
        assertEquals("[]", ids(fav.adapter));
    }

    @Test
    public void unknownCategoryCloses() {
        menu(3);
        // Category 99 is unknown, so both the grid and the details screen finish at once.
        assertTrue(open(SerieActivity.class, "TYPE", 3, "CATEGORY_ID", 99).isFinishing());
        assertTrue(open(SerieDetailsActivity.class, "TYPE", 3, "SERIE_ID", 301, "CATEGORY_ID", 99).isFinishing());
    }

    @Test
    public void detailsLoadFromStandInAndPlayOpensPlayer() {
        menu(3);
        grid(21);
        SerieDetailsActivity d = open(SerieDetailsActivity.class, "TYPE", 3, "SERIE_ID", 301, "CATEGORY_ID", 21);
        waitFor(() -> d.genreView.getText().length() > 0 && d.backgroundView.getDrawable() != null);
        assertEquals("Mystery, Crime|Lena Sorr", d.genreView.getText() + "|" + d.directorView.getText());
        d.playButton.performClick();
        // Play opens EpisodePlayer with the series and category, and with SUBCATEGORY_ID 0.
        assertEquals(".EpisodePlayer 3 301 21 0", opened(d, "SERIE_ID"));
    }
}
