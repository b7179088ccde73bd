// Carousel of the subcategories of CATEGORY_ID (TYPE 1 live, 2 movies, 3 series); centre opens the chosen one's list.
package com.syrerix.HfmOttPlus;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import unnamed.Category;
import unnamed.MenuPageTransformer;
import unnamed.MenuPagerAdapter;

/**
 * Shows the subcategories of one panel category as a paged carousel and, on the centre key, opens
 * the screen for the page in focus. onCreate reads TYPE and CATEGORY_ID from the intent, looks the
 * category up in Global and closes at once when the type is not 1 to 3 or no category has that id.
 * dispatchKeyEvent passes the same TYPE and CATEGORY_ID on, with the id of the focused
 * subcategory.
 */
public class SubMenuActivity extends AppCompatActivity {
    public final ArrayList<Category> categories = new ArrayList<>();
    public ViewPager viewPager;
    public int menuType;
    public int categoryId;

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Only a centre key press is taken, and only when there is a page; every other event goes
        // the normal way, so the pager still scrolls.
        if (event.getAction() != KeyEvent.ACTION_DOWN || event.getKeyCode() != KeyEvent.KEYCODE_DPAD_CENTER || categories.isEmpty())
            return super.dispatchKeyEvent(event);
        // onCreate closes for any type but 1 to 3, so the last branch only ever sees 3.
        Intent intent = new Intent(this, menuType == 1 ? LivePlayer.class : menuType == 2 ? MovieActivity.class : SerieActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("TYPE", menuType);
        intent.putExtra("CATEGORY_ID", categoryId);
        // The pager's current page is used as an index into categories, so the pages must follow
        // the list's order.
        intent.putExtra("SUBCATEGORY_ID", categories.get(viewPager.getCurrentItem()).id);
        startActivity(intent);
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.swipe_layout);
        viewPager = findViewById(R.id.viewpager);
        menuType = getIntent().getIntExtra("TYPE", -1);
        categoryId = getIntent().getIntExtra("CATEGORY_ID", -1);
        Category category = menuType == 1 ? Global.getLiveCatById(categoryId) : menuType == 2 ? Global.getMovieCatById(categoryId)
                : menuType == 3 ? Global.getSerieCatById(categoryId) : null;
        if (category == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.title)).setText(category.name);
        categories.addAll(category.subCategories);
        viewPager.setOffscreenPageLimit(10);
        viewPager.setClipToPadding(false);
        // As MenuActivity: the centre page in the middle fifth.
        int padding = (2 * getResources().getDisplayMetrics().widthPixels) / 5;
        // On a 1920-pixel-wide screen the padding is 768 on each side, leaving 384 pixels for the
        // centre page; with clipToPadding off, the neighbouring pages draw into that padding.
        viewPager.setPadding(padding, 0, padding, 0);
        viewPager.setPageTransformer(false, new MenuPageTransformer());
        viewPager.setAdapter(new MenuPagerAdapter(this, 1));
    }
}
