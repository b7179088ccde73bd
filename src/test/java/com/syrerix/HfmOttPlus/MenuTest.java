// Main menu buttons, category carousels from the stand-in, sub-menus.
package com.syrerix.HfmOttPlus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

import stubs.PanelStub;
import unnamed.Category;
import unnamed.Movie;

/**
 * Types 1, 2 and 3 are TV, movies and series; category names and ids come from PanelStub.
 */
public class MenuTest extends AppTestBase {
    static String names(List<Category> l) {
        // Recursive: subcategories follow in parentheses, as in "Sports(Football, Tennis)".
        return l.stream().map(c -> c.name + (c.subCategories.isEmpty() ? "" : "(" + names(c.subCategories) + ")")).collect(Collectors.joining(", "));
    }

    static String pages(View v) {
        // Drops each "word: " label and turns line breaks into ", ", so the text ends with ", "
        // when the last line ends with a line break, as the expected strings do.
        return shown(v).replaceAll("\\w+: ", "").replace("\n", ", ");
    }

    // Screen, TYPE, CATEGORY_ID, SUBCATEGORY_ID opened by DPAD_CENTER or the click.
    static String opened(Activity screen, View... click) {
        // With no view to click, DPAD_CENTER is dispatched to the screen and must be consumed.
        if (click.length == 0)
            assertTrue(screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)));
        else
            click[0].performClick();
        Intent i = shadowOf(screen).getNextStartedActivity();
        // Extras that were not set read as -1, as in ".SettingsActivity -1 -1 -1".
        return i.getComponent().getShortClassName() + " " + i.getIntExtra("TYPE", -1) + " " + i.getIntExtra("CATEGORY_ID", -1)
                + " " + i.getIntExtra("SUBCATEGORY_ID", -1);
    }

    @Test
    public void mainButtonsOpenTheirScreens() {
        login();
        MainActivity m = open(MainActivity.class);
        assertEquals(".MenuActivity 1 -1 -1", opened(m, m.tvButton));
        assertEquals(".MenuActivity 2 -1 -1", opened(m, m.moviesButton));
        assertEquals(".MenuActivity 3 -1 -1", opened(m, m.seriesButton));
        assertEquals(".SettingsActivity -1 -1 -1", opened(m, m.configButton));
    }

    @Test
    public void categoriesFromStandInOnce() {
        // The pager shows top-level categories only, so the lazy regex drops each bracketed group:
        // "News, Sports(Football, Tennis), Kids" becomes "News, Sports, Kids" plus ", ".
        String[] e = {"News, Sports(Football, Tennis), Kids", "Action, Comedy, Drama(Classics)", "Mystery, Nature"};
        for (int type = 1; type <= 3; type++) {
            assertEquals(e[type - 1], names(menu(type).categories));
            waitFor(() -> true);
            assertEquals(e[type - 1].replaceAll("\\(.*?\\)", "") + ", ", pages(MenuActivity.viewPager));
        }
        View centre = MenuActivity.viewPager.getChildAt(0), side = MenuActivity.viewPager.getChildAt(1);
        // The current page is at full scale and alpha, so their product is 1, while its neighbour
        // is both shrunk and faded below 0.9.
        assertEquals(1f, centre.getScaleX() * centre.getAlpha(), 0.01f);
        assertTrue(side.getScaleX() < 0.9f && side.getAlpha() < 0.9f);
        // Opening type 1 again gives the same categories without a new request, so they are loaded
        // only once.
        int asked = PanelStub.requests.size();
        assertEquals(e[0], names(open(MenuActivity.class, "TYPE", 1).categories));
        assertEquals(asked, PanelStub.requests.size());
    }

    @Test
    public void favoritesFirstOnlyWithOne() {
        // Without favorites Action is first; once movie 201 is in fav_movies, FAVORITES leads the
        // list and opens MovieActivity with CATEGORY_ID 0, while the TV menu still starts with
        // News.
        assertEquals("Action", menu(2).categories.get(0).name);
        Movie fav = new Movie();
        fav.id = 201;
        Global.db.add("fav_movies", fav);
        MenuActivity menu = open(MenuActivity.class, "TYPE", 2);
        assertEquals("FAVORITES, Action, Comedy, Drama(Classics)", names(menu.categories));
        assertEquals(".MovieActivity 2 0 -1", opened(menu));
        assertEquals("News", menu(1).categories.get(0).name);
    }

    @Test
    public void centreWithNoCategoriesDoesNothing() {
        login();
        PanelStub.start(0, null).stop(); // the panel doesn't answer
        MenuActivity menu = open(MenuActivity.class, "TYPE", 3);
        waitFor(() -> true);
        // No categories were loaded, so the centre key starts nothing.
        menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void centreOpensListOrSubMenu() {
        MenuActivity menu = menu(1);
        // News (id 1) has no subcategories and opens LivePlayer directly, while Sports (id 2) has
        // some and opens SubMenuActivity.
        assertEquals(".LivePlayer 1 1 -1", opened(menu));
        MenuActivity.viewPager.setCurrentItem(1);
        assertEquals(".SubMenuActivity 1 2 -1", opened(menu));
        SubMenuActivity sub = open(SubMenuActivity.class, "TYPE", 1, "CATEGORY_ID", 2);
        waitFor(() -> true);
        // The sub-menu lists the category itself and then its subcategories, so page 1 is Football
        // with SUBCATEGORY_ID 5.
        assertEquals("Sports, Football, Tennis, ", pages(sub.getWindow().getDecorView()));
        sub.viewPager.setCurrentItem(1);
        assertEquals(".LivePlayer 1 2 5", opened(sub));

        menu(2);
        // Drama (13) opens the movie grid with subcategory 14, and an unknown category 99 makes
        // the sub-menu finish at once.
        assertEquals(".MovieActivity 2 13 14", opened(open(SubMenuActivity.class, "TYPE", 2, "CATEGORY_ID", 13)));
        assertTrue(open(SubMenuActivity.class, "TYPE", 2, "CATEGORY_ID", 99).isFinishing());
    }
}
