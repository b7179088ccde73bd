/*
 * Shows a swipeable carousel of categories for live TV (type 1), movies (type 2) or series (type
 * 3), chosen by the TYPE extra. onCreate sets the background and title, adds a FAVORITES entry
 * with id 0 first when the matching favorites table has at least one row, and then adds the cached
 * category list from Global or starts a CategoryLoadTask. dispatchKeyEvent opens the focused
 * category on a Center press. Leaf categories go to the player or grid activity for their type,
 * and categories with sub-categories go to SubMenuActivity. TYPE and CATEGORY_ID are passed along
 * in every case.
 */
package com.syrerix.HfmOttPlus;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import unnamed.CategoryLoadTask;
import unnamed.Category;
import unnamed.MenuPageTransformer;
import unnamed.MenuPagerAdapter;

public class MenuActivity extends AppCompatActivity {

    public int menuType;
    /**
     * The pager is held in a static field, so it can be reached without a reference to this
     * activity.
     */
    public static ViewPager viewPager;
    public ImageView backgroundView;
    public TextView titleView;

    /**
     * Holds the pager's categories in page order, with the favorites entry first when one was
     * added.
     */
    public final ArrayList<Category> categories = new ArrayList<>();

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events are handled; key-up and repeat actions pass through unchanged.
        if (event.getAction() != KeyEvent.ACTION_DOWN)
            return super.dispatchKeyEvent(event);
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
                int pos = viewPager.getCurrentItem();
                // The page index is checked against the list, so a pager page with no matching
                // category falls back to the default handling.
                Category category = pos < categories.size() ? categories.get(pos) : null;
                if(category == null)
                    return super.dispatchKeyEvent(event);
                Intent intent;
                // The category type decides the target activity. Id 0 is the favorites entry,
                // which LivePlayer and MovieActivity read as their favorites branch.
                if(category.subCategories.isEmpty()) {
                    switch (category.type) {
                        case 1:
                            intent = new Intent(MenuActivity.this, LivePlayer.class);
                            break;
                        case 2:
                            intent = new Intent(MenuActivity.this, MovieActivity.class);
                            break;
                        case 3:
                            intent = new Intent(MenuActivity.this, SerieActivity.class);
                            break;
                        default:
                            // An unknown category type returns false without passing the event to
                            // the default dispatch.
                            return false;
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intent.putExtra("TYPE", menuType);
                    intent.putExtra("CATEGORY_ID", category.id);
                    startActivity(intent);
                }
                else {
                    intent = new Intent(MenuActivity.this, SubMenuActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intent.putExtra("TYPE", menuType);
                    intent.putExtra("CATEGORY_ID", category.id);
                    startActivity(intent);
                }
                return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.swipe_layout);

        backgroundView = findViewById(R.id.background);
        titleView = findViewById(R.id.title);
        viewPager = findViewById(R.id.viewpager);

        menuType = getIntent().getIntExtra("TYPE", -1);

        switch (menuType) {

            case 1:

                if (Global.bg_live != null && !Global.bg_live.isEmpty())
                    Glide.with(this).load(Global.bg_live).into(backgroundView);

                titleView.setText(R.string.categories_live);

                // "limit 1" only tests whether any favorite exists; the count is 0 or 1, and the
                // favorites entry is added when it is 1.
                Cursor c = Global.db.writableDatabase.rawQuery("select * from fav_channel limit 1", null);

                c.moveToFirst();

                if(c.getCount() > 0) {
                    Category fav = new Category();
                    fav.id = 0;
                    fav.type = 1;
                    fav.name = "FAVORITES";
                    categories.add(fav);
                }
                c.close();

                // The CategoryLoadTask index is the menu type minus one: 0 for live here, 1 for
                // movies and 2 for series below.
                if(Global.liveList.isEmpty())
                    new CategoryLoadTask(MenuActivity.this, 0).execute();
                else
                    categories.addAll(Global.liveList);

                break;

            case 2:

                if (Global.bg_movies != null && !Global.bg_movies.isEmpty())
                    Glide.with(this).load(Global.bg_movies).into(backgroundView);

                titleView.setText(R.string.categories_movies);

                c = Global.db.writableDatabase.rawQuery("select * from fav_movies limit 1", null);

                c.moveToFirst();

                if(c.getCount() > 0) {
                    Category fav = new Category();
                    fav.id = 0;
                    fav.type = 2;
                    fav.name = "FAVORITES";
                    categories.add(fav);
                }
                c.close();

                if(Global.movieList.isEmpty())
                    new CategoryLoadTask(MenuActivity.this, 1).execute();
                else
                    categories.addAll(Global.movieList);

                break;

            case 3:

                if (Global.bg_series != null && !Global.bg_series.isEmpty())
                    Glide.with(this).load(Global.bg_series).into(backgroundView);

                titleView.setText(R.string.categories_series);

                c = Global.db.writableDatabase.rawQuery("select * from fav_series limit 1", null);

                c.moveToFirst();

                if(c.getCount() > 0) {
                    Category fav = new Category();
                    fav.id = 0;
                    fav.type = 3;
                    fav.name = "FAVORITES";
                    categories.add(fav);
                }
                c.close();

                if(Global.serieList.isEmpty())
                    new CategoryLoadTask(MenuActivity.this, 2).execute();
                else
                    categories.addAll(Global.serieList);

                break;

            default:
                // Any other TYPE, including a missing extra, calls finish(); the pager setup below
                // still runs with an empty category list.
                finish();

        }
        // Up to 10 pages on each side of the current one are kept alive, so swiping does not
        // rebuild them.
        viewPager.setOffscreenPageLimit(10);
        viewPager.setClipToPadding(false);

        DisplayMetrics disp = getResources().getDisplayMetrics();

        // Two-fifths of the width is padding on each side. On a 1920-pixel screen that is 768 per
        // side, which leaves 384 pixels for the centred page; because clipping to padding is off,
        // the neighbouring pages show inside the padding.
        int padding = (2 * disp.widthPixels) / 5;

        viewPager.setPadding(padding, 0, padding, 0);

        viewPager.setPageTransformer(false, new MenuPageTransformer());

        // An adapter is set only when categories are already present; when a CategoryLoadTask was
        // started, this branch is skipped.
        if (!categories.isEmpty()) {
            viewPager.setAdapter(new MenuPagerAdapter(MenuActivity.this, 0));
        }

    }

}
