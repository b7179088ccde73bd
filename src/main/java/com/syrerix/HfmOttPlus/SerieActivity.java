/*
 * Lists the series of one category, or of the favorites, in a grid with search, year and sort
 * filters. onCreate shows the series background and reads the type, category and subcategory ids
 * from the Intent. It passes either the category's series list or Global.db's favorite series to a
 * GridAdapter on a RecyclerView whose column count is Global.series_grid_size. When the category's
 * series list is empty, an EpisodeLoadTask is started first. The search box and the two spinners
 * each get listeners that receive all three widgets, and a DelayTimer is started at the end.
 */
package com.syrerix.HfmOttPlus;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import unnamed.Category;
import unnamed.DelayTimer;
import unnamed.EpisodeLoadTask;
import unnamed.FilterSelectionListener;
import unnamed.GridAdapter;
import unnamed.SearchClickListener;
import unnamed.SearchKeyListener;
import unnamed.SearchTextWatcher;

public class SerieActivity extends AppCompatActivity {
    public int type = -1;
    public int categoryId = -1;
    public int subCategoryId = -1;
    public Category category;
    public GridAdapter adapter;
    public ImageView backgroundView;
    public TextView pathView;
    public RecyclerView recyclerView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_grid);
        backgroundView = findViewById(R.id.background);

        if(Global.bg_series != null && Global.bg_series.length() > 0)
            Glide.with(this).load(Global.bg_series).into(backgroundView);

        pathView = findViewById(R.id.path);
        recyclerView = findViewById(R.id.recycler_view);

        // Unlike on the details screens, the layout is set before the Intent is checked, so a
        // rejected launch still inflates the grid before closing.
        type = getIntent().getIntExtra("TYPE", -1);
        if(type != 3)
            finish();

        categoryId = getIntent().getIntExtra("CATEGORY_ID", -1);
        if(categoryId > 0) {
            category = Global.getSerieCatById(categoryId);
            if(category != null) {
                subCategoryId = getIntent().getIntExtra("SUBCATEGORY_ID", -1);
                if(subCategoryId != -1) {
                    Category subCategory = category.getSubCategory(subCategoryId);
                    if (subCategory == null)
                        finish();
                    else category = subCategory;
                }
            }
            else {
                // Only a missing category returns at once, since category.name is read right
                // after.
                finish();
                return;
            }

            pathView.setText(category.name);
            // An empty list starts an EpisodeLoadTask, and the adapter below is still built on
            // this same list object.
            if(category.series.isEmpty()) {
                new EpisodeLoadTask(this, 3).execute();
            }

            adapter = new GridAdapter(this, category.series);
        }
        else if(categoryId == 0) { // favorites
            // Favorites come from Global.db instead of a category, and the path label uses the
            // favorites_series string resource.
            adapter = new GridAdapter(this, Global.db.getFavoriteSeries());
            pathView.setText(R.string.favorites_series);
        }
        else finish();

        recyclerView.setLayoutManager(new GridLayoutManager(this, Global.series_grid_size));
        // Keeps up to 30 off-screen item views ready for reuse without rebinding.
        recyclerView.setItemViewCacheSize(30);
        recyclerView.setAdapter(adapter);

        Spinner tmdbRating = findViewById(R.id.filter_rating);
        Spinner tmdbYear = findViewById(R.id.filter_year);
        ImageView searchButton = findViewById(R.id.search_button);
        EditText searchName = findViewById(R.id.search_text);
        searchName.setOnKeyListener(new SearchKeyListener(1, searchName, searchButton, this));
        searchName.addTextChangedListener(new SearchTextWatcher(this, tmdbRating, tmdbYear, searchName, 1));
        searchButton.setOnClickListener(new SearchClickListener(1, searchName, searchButton));

        // The current year is stored in Global.year, and the year list below counts down from it.
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(new Date());
        Global.year = calendar.get(Calendar.YEAR);

        // Index 0 is the 'Année' prompt and indexes 1 to 100 hold the last 100 years, newest
        // first: if Global.year is Y, index 1 is Y and index 100 is Y - 99.
        String[] year = new String[101];
        year[0] = "Année";
        for (int i = 0; i < 100; i++) {
            year[i+1] = String.valueOf(Global.year - i);
        }
        ArrayAdapter<String> yearAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, year);
        tmdbYear.setAdapter(yearAdapter);
        // Both spinners use FilterSelectionListener with the same three widgets; the two differ
        // only in the final argument, 0 here and 1 for the sort spinner.
        tmdbYear.setOnItemSelectedListener(new FilterSelectionListener(this, tmdbRating, tmdbYear, searchName, 0));

        // Index 0 is the 'Classer' prompt; the other four entries are sort choices in this fixed
        // order, by rating and then by name, ascending before descending.
        String[] rating = new String[] {
                "Classer",
                "Par Rating Ascendant",
                "Par Rating Descendant",
                "Par Nom Ascendant",
                "Par Nom Descendant"
        };
        ArrayAdapter<String> ratingAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, rating);
        tmdbRating.setAdapter(ratingAdapter);
        tmdbRating.setOnItemSelectedListener(new FilterSelectionListener(this, tmdbRating, tmdbYear, searchName, 1));

        (new DelayTimer(this, 300, 300, 4)).start();
    }
}
