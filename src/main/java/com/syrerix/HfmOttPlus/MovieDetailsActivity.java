/*
 * Shows the details screen for one movie. onCreate reads the type, movie id, category and
 * subcategory ids from the launching Intent. It finds the Movie in the matching category's movie
 * list or, for category 0, in Global.db's favorites, and closes the activity when a lookup fails.
 * Once a Movie is found it inflates layout_details, binds the views and calls showDetails to copy
 * the movie's fields into them and start the poster and backdrop loads. It then starts an
 * EpisodeLoadTask and wires the play button; onResume gives that button focus, so it relies on
 * onCreate having bound it.
 */
package com.syrerix.HfmOttPlus;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import unnamed.BitmapTarget;
import unnamed.Category;
import unnamed.EpisodeLoadTask;
import unnamed.Movie;
import unnamed.PlayClickListener;

public class MovieDetailsActivity extends AppCompatActivity {
    /**
     * All four ids start at -1, the same default used when the Intent extras are read in onCreate.
     */
    public int movieType = -1;
    public int categoryId = -1;
    public int subCategoryId = -1;
    public int movieId = -1;
    public Movie movie = null;
    public TextView titleView;
    public TextView yearView;
    public TextView genreView;
    public TextView ratingView;
    public TextView castView;
    public TextView plotView;
    public ImageView posterView;
    public TextView directorView;
    public Button playButton;
    public ImageView backgroundView;

    /**
     * Reads movie with no null check, so it must only be called after onCreate has set movie and
     * bound every view.
     */
    public final void showDetails() {
        titleView.setText(movie.title);
        yearView.setText(movie.year);
        genreView.setText(movie.genre);
        castView.setText(movie.cast);
        directorView.setText(movie.director);
        plotView.setText(movie.plot);
        ratingView.setText(String.valueOf(movie.rating));
        // Each image load is skipped when its URL is null or empty; the backdrop is fetched as a
        // bitmap and handed to a BitmapTarget rather than to an ImageView.
        if(movie.image != null && !movie.image.isEmpty())
            Glide.with(this).load(movie.image).into(posterView);
        if(movie.backdrop != null && !movie.backdrop.isEmpty())
            Glide.with(this).asBitmap().load(movie.backdrop).fitCenter().into(new BitmapTarget(this, 0));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // finish() only marks the activity to close and onCreate keeps running, so the movie null
        // check further down is what actually returns before any view work.
        movieType = getIntent().getIntExtra("TYPE", -1);
        if(movieType != 2)
            finish();

        movieId = getIntent().getIntExtra("MOVIE_ID", -1);
        if(movieId == -1)
            finish();

        categoryId = getIntent().getIntExtra("CATEGORY_ID", -1);
        // A positive id names a category; a SUBCATEGORY_ID other than -1 narrows the search to
        // that subcategory's movies.
        if(categoryId > 0) {
            Category category = Global.getMovieCatById(categoryId);
            if (category != null) {
                subCategoryId = getIntent().getIntExtra("SUBCATEGORY_ID", -1);
                if(subCategoryId != -1) {
                    Category subCategory = category.getSubCategory(subCategoryId);
                    if (subCategory == null)
                        finish();
                    else category = subCategory;
                }

                // Linear search by id, where the first match wins; with no match mov stays null
                // and the later check closes the activity.
                Movie mov = null;
                for(int i=0; i<category.movies.size(); i++) {
                    Movie m = category.movies.get(i);
                    if(m.id == movieId) {
                        mov = m;
                        break;
                    }
                }
                movie = mov;
            }
            else finish();
        }
        else if(categoryId == 0) // favorites
            movie = Global.db.getFavoriteMovie(movieId);
        else finish();

        if(movie == null) {
            finish();
            return;
        }

        // The layout is only set once a movie is known, so every findViewById below happens after
        // the guard.
        setContentView(R.layout.layout_details);
        titleView = findViewById(R.id.title);
        yearView = findViewById(R.id.year);
        genreView = findViewById(R.id.genre);
        ratingView = findViewById(R.id.rating);
        castView = findViewById(R.id.cast);
        plotView = findViewById(R.id.plot);
        posterView = findViewById(R.id.image);
        directorView = findViewById(R.id.director);
        playButton = findViewById(R.id.playVideo);
        backgroundView = findViewById(R.id.background);

        if(Global.bg_movies != null && !Global.bg_movies.isEmpty())
            Glide.with(this).load(Global.bg_movies).into(backgroundView);

        // showDetails needs the views bound above, so it must stay after the findViewById calls.
        showDetails();
        new EpisodeLoadTask(this, 2).execute();
        playButton.setOnClickListener(new PlayClickListener(this, 1));
    }

    @Override
    public final void onResume() {
        super.onResume();
        playButton.requestFocus();
    }
}
