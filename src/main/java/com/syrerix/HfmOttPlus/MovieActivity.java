/*
 * Shows the movies of one category, or the movie favorites, in a grid, with a search box, a year
 * filter and a sort spinner. onCreate requires TYPE 2 and resolves CATEGORY_ID: a positive id
 * comes from the Global movie categories, with an optional sub-category, and 0 means the favorites
 * read from Global.db. It builds a MovieAdapter over that list and starts an EpisodeLoadTask when
 * the category has no movies yet. The search text, search button and both spinners are wired to
 * listeners that share the same two spinners and text field.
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
import unnamed.EpisodeLoadTask;
import unnamed.FilterSelectionListener;
import unnamed.MovieAdapter;
import unnamed.SearchClickListener;
import unnamed.SearchKeyListener;
import unnamed.SearchTextWatcher;

public class MovieActivity extends AppCompatActivity {

    public int movieType;

    public TextView pathView;

    public ImageView backgroundView;

    public RecyclerView recyclerView;

    public MovieAdapter movieAdapter;

    public Category category;

    public int categoryId;

    public int subCategoryId;

    /**
     * Starts with no category and every id and type at -1 until onCreate reads the intent.
     */
    public MovieActivity() {
        this.category = null;
        this.movieType = -1;
        this.categoryId = -1;
        this.subCategoryId = -1;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_grid);

        backgroundView = findViewById(R.id.background);

        if(Global.bg_movies != null && !Global.bg_movies.isEmpty())
            Glide.with(this).load(Global.bg_movies).into(backgroundView);

        pathView = findViewById(R.id.path);
        recyclerView = findViewById(R.id.recycler_view);

        movieType = getIntent().getIntExtra("TYPE", -1);

        // Only type 2 is accepted; other values call finish().
        switch (movieType) {
            case 2:
                break;
            default:
                finish();
        }

        categoryId = getIntent().getIntExtra("CATEGORY_ID", -1);

        // A positive id is a real category, 0 is the favorites, and anything else, including a
        // missing extra, calls finish().
        if(categoryId > 0) {

            category = Global.getMovieCatById(categoryId);

            if(category == null) {
                finish();
                return;
            }

            subCategoryId = getIntent().getIntExtra("SUBCATEGORY_ID", -1);

            // A given sub-category id replaces the parent with its sub-category, and a failed
            // lookup ends the activity.
            if(subCategoryId != -1) {
                category = category.getSubCategory(subCategoryId);
                if(category == null) {
                    finish();
                    return;
                }
            }

            pathView.setText(category.name);

            // The load task starts before the adapter exists; the adapter is then built over the
            // same category.movies list object.
            if(category.movies.isEmpty())
                new EpisodeLoadTask(MovieActivity.this, 1).execute();

            movieAdapter = new MovieAdapter(MovieActivity.this, category.movies);


        } else if(categoryId == 0) {
            // Favorites come from the database helper instead of a category, and no load task is
            // started for them.
            movieAdapter = new MovieAdapter(MovieActivity.this, Global.db.getFavoriteMovies());
            pathView.setText(R.string.favorites_movies);
        }
        else {
            finish();
        }

        // The number of grid columns comes from Global.movies_grid_size.
        recyclerView.setLayoutManager(new GridLayoutManager(this, Global.movies_grid_size));

        recyclerView.setAdapter(movieAdapter);

        Spinner filterRating = findViewById(R.id.filter_rating);
        Spinner filterYear = findViewById(R.id.filter_year);

        ImageView searchButton = findViewById(R.id.search_button);
        EditText  searchText = findViewById(R.id.search_text);

        searchText.setOnKeyListener(new SearchKeyListener(0, searchText, searchButton, MovieActivity.this));

        searchText.addTextChangedListener(new SearchTextWatcher(MovieActivity.this, filterRating, filterYear, searchText, 0));

        searchButton.setOnClickListener(new SearchClickListener(0, searchText, searchButton));

        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(new Date());
        // Stores the current year in Global.year, where other code can read it after this point.
        Global.year = calendar.get(Calendar.YEAR);

        // Entry 0 is the spinner's label, and entries 1 to 100 are the current year counting down:
        // entry 1 is this year and entry 100 is 99 years earlier.
        String[] years = new String[101];
        years[0] = "Année";
        for(int i=0; i<100; i++)
            years[i+1] = String.valueOf(Global.year - i);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(MovieActivity.this, android.R.layout.simple_spinner_dropdown_item, years);
        filterYear.setAdapter(adapter);

        // The year spinner's listener gets mode 0 and the sort spinner's listener gets mode 1;
        // both receive the same two spinners and the search text.
        filterYear.setOnItemSelectedListener(new FilterSelectionListener(MovieActivity.this, filterRating, filterYear, searchText, 0));

        // Entry 0 is the spinner's label, followed by four sort choices: by rating ascending or
        // descending, then by name ascending or descending.
        String[] ratings = new String[] {"Classer", "Par Rating Ascendant", "Par Rating Descendant", "Par Nom Ascendant", "Par Nom Descendant"};
        adapter = new ArrayAdapter<String>(MovieActivity.this, android.R.layout.simple_spinner_dropdown_item, ratings);
        filterRating.setAdapter(adapter);

        filterRating.setOnItemSelectedListener(new FilterSelectionListener(MovieActivity.this, filterRating, filterYear, searchText, 1));

    }

}
