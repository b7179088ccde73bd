/*
 * Shows the details of one series, held as an Episode, on the same layout_details screen that the
 * movie details use. onCreate binds the views first, then reads the type, series id, category and
 * subcategory ids from the Intent. It finds the series in the category's series list or, for
 * category 0, through Global.db's favorites. When a series is found, showDetails fills the views
 * and starts the image loads, an EpisodeLoadTask is started and the play button is wired; onResume
 * then moves focus to that button.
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
import unnamed.Episode;
import unnamed.EpisodeLoadTask;
import unnamed.PlayClickListener;

public class SerieDetailsActivity extends AppCompatActivity {
    /**
     * Set only by onCreate, and stays null whenever no lookup succeeds.
     */
    public Episode serie = null;
    public int type = -1;
    public int categoryId = -1;
    public int subCategoryId = -1;
    public int serieId = -1;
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
     * Called only after the null check in onCreate. The poster URL goes to Glide as is, while the
     * backdrop is loaded only when set, as a bitmap into a BitmapTarget.
     */
    public final void showDetails() {
        titleView.setText(serie.title);
        yearView.setText(serie.year);
        genreView.setText(serie.genre);
        castView.setText(serie.cast);
        directorView.setText(serie.director);
        plotView.setText(serie.plot);
        ratingView.setText(String.valueOf(serie.rating));
        Glide.with(this).load(serie.image).into(posterView);
        if(serie.backdrop != null && !serie.backdrop.isEmpty())
            Glide.with(this).asBitmap().load(serie.backdrop).fitCenter().into(new BitmapTarget(this, 1));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before the Intent checks, so showDetails can run as soon as serie is
        // known.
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

        // This screen loads the background set for movies.
        if(Global.bg_movies != null && !Global.bg_movies.isEmpty())
            Glide.with(this).load(Global.bg_movies).into(backgroundView);

        // finish() does not stop onCreate; failed checks continue until the serie null check below
        // returns.
        type = getIntent().getIntExtra("TYPE", -1);
        if(type != 3)
            finish();

        serieId = getIntent().getIntExtra("SERIE_ID", -1);
        if(serieId == -1)
            finish();

        categoryId = getIntent().getIntExtra("CATEGORY_ID", -1);

        if(categoryId > 0) {
            Category category = Global.getSerieCatById(categoryId);
            if (category != null) {
                subCategoryId = getIntent().getIntExtra("SUBCATEGORY_ID", -1);
                if (subCategoryId != -1) {
                    Category subCategory = category.getSubCategory(subCategoryId);
                    if (subCategory == null)
                        finish();
                    else category = subCategory;
                }
            }
            else {
                finish();
                return;
            }

            // For an empty list finish() is called, the loop below finds nothing and serie stays
            // null.
            if(category.series.isEmpty())
                finish();

            // Linear search by id, where the first match wins.
            Episode show = null;
            for(int i=0; i<category.series.size(); i++) {
                Episode s = category.series.get(i);
                if(s.id == serieId) {
                    show = s;
                    break;
                }
            }
            serie = show;
        }
        else if(categoryId == 0) { // favorites
            if(Global.db != null)
                serie = Global.db.getFavoriteSerie(serieId);
            else finish();
        }
        else finish();

        // Negative category ids, ids that are not found and a missing database all end here with
        // serie null, before showDetails reads it.
        if(serie == null) {
            finish();
            return;
        }

        showDetails();
        // The play listener is attached to the view found again by id, the same R.id.playVideo
        // view held in playButton.
        new EpisodeLoadTask(this, 4).execute();
        findViewById(R.id.playVideo).setOnClickListener(new PlayClickListener(this, 2));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // playButton is bound before any Intent check, so it is set here even for a launch that is
        // closing.
        playButton.requestFocus();
    }
}
