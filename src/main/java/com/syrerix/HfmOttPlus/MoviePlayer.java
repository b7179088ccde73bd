/*
 * Plays one movie full screen. onCreate finds the Movie from the Intent with the same category,
 * subcategory and favorites lookup as the details screen. It then builds the info bar, mounts the
 * player fragment from Global.getMoviesPlayer into videoContainer and attaches touch, gesture,
 * seek bar and button listeners. Playback state is kept per movie id in Global: a first start
 * records the movie as started, and a later start with a saved stop position shows a resume dialog
 * instead of playing at once. onKeyDown maps remote keys to seek, play, pause and stop, and
 * onPause saves the position of a playing movie and stops the player.
 */
package com.syrerix.HfmOttPlus;

import android.app.AlertDialog;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import unnamed.Category;
import unnamed.ControlClickListener;
import unnamed.CountdownTimer;
import unnamed.GestureListener;
import unnamed.LivePlayerFragment;
import unnamed.Movie;
import unnamed.PlayerCompletionListener;
import unnamed.PlayerTouchListener;
import unnamed.ResumeDialogListener2;
import unnamed.SeekBarListener;

public class MoviePlayer extends AppCompatActivity {
    public int movieType = -1;
    public int movieId = -1;
    public Movie movie;
    public FrameLayout videoContainer;
    public LivePlayerFragment player;
    public GestureDetector gestureDetector;
    public View operationView;
    public AudioManager audioManager;
    /**
     * Stays -1 until onCreate reads the music stream volume; maxVolume is read from the same
     * stream, so both share its scale.
     */
    public int currentVolume = -1;
    public int maxVolume;
    /**
     * Stays -1 until onCreate sets it to 0.5, which happens only after a player has been mounted.
     */
    public float brightness = -1f;
    public ImageView operationBackground;
    public ImageView operationPercent;
    public static final int defaultValue = 0;
    public LinearLayout infoBar;
    public TextView currentTimeView;
    public TextView durationView;
    public SeekBar progressBar;
    public ImageView playButton;
    public CountdownTimer seekTimer;
    public CountdownTimer hideTimer;
    public TextView titleView;
    public ImageView logoView;

    /**
     * Cancels any running countdown before starting it again, so repeated calls restart hideTimer
     * rather than leave an earlier run going. hideTimer is created in onCreate before any listener
     * or key handler can reach this method.
     */
    public final void showControls() {
        hideTimer.cancel();
        infoBar.setVisibility(View.VISIBLE);
        hideTimer.start();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // finish() does not stop onCreate; each failed check below falls through to the movie null
        // check, which is the one that returns.
        movieType = getIntent().getIntExtra("TYPE", -1);
        if(movieType != 2)
            finish();

        movieId = getIntent().getIntExtra("MOVIE_ID", -1);
        if(movieId == -1)
            finish();

        int categoryId = getIntent().getIntExtra("CATEGORY_ID", -1);
        if(categoryId > 0) {
            Category category = Global.getMovieCatById(categoryId);
            if (category != null) {
                int subCategoryId = getIntent().getIntExtra("SUBCATEGORY_ID", -1);
                if(subCategoryId != -1) {
                    Category subCategory = category.getSubCategory(subCategoryId);
                    if (subCategory == null)
                        finish();
                    else category = subCategory;
                }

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

        // Every failed lookup above ends here with movie null, before any view or player work.
        if(movie == null) {
            finish();
            return;
        }

        setContentView(R.layout.movie_player);
        videoContainer = findViewById(R.id.videoContainer);
        infoBar = findViewById(R.id.info_bar);
        currentTimeView = findViewById(R.id.tvVideoCurrent);
        durationView = findViewById(R.id.tvVideoDuration);
        progressBar = findViewById(R.id.sbPlayerProgress);
        titleView = findViewById(R.id.movie_name);
        logoView = findViewById(R.id.movie_logo);
        // hideTimer is created before the player check, so showControls still works from onKeyDown
        // when no player is available.
        hideTimer = new CountdownTimer(this, 3600, 300, 0);
        titleView.setText(movie.title);
        Glide.with(this).load(movie.image).into(logoView);
        playButton = findViewById(R.id.btnPlay);
        playButton.setOnClickListener(new ControlClickListener(this, 0));
        // With no player the method returns here, with the title and logo shown and only the play
        // button wired; onKeyDown and onPause test player for null to cover this case.
        player = Global.getMoviesPlayer();
        if(player == null)
            return;

        // The player object is also a Fragment and replaces whatever fragment videoContainer held;
        // reordering is allowed so the fragment manager may optimise the transaction.
        getSupportFragmentManager().beginTransaction().setReorderingAllowed(true).replace(R.id.videoContainer, (Fragment) player).commit();
        player.setPlayerListener(new PlayerCompletionListener(this, 1));
        operationView = findViewById(R.id.operation_volume_brightness);
        operationPercent = findViewById(R.id.operation_percent);
        operationBackground = findViewById(R.id.operation_bg);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Both volume values come from STREAM_MUSIC, the stream used for media playback.
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        brightness = 0.5f;
        gestureDetector = new GestureDetector(this, new GestureListener(this, 2));
        seekTimer = new CountdownTimer(this, 1500, 500, 1);
        videoContainer.setOnTouchListener(new PlayerTouchListener(this, 2));
        findViewById(R.id.btnPrev).setOnClickListener(new ControlClickListener(this, 1));
        findViewById(R.id.btnNext).setOnClickListener(new ControlClickListener(this, 2));
        progressBar.setOnSeekBarChangeListener(new SeekBarListener(this, 1));
        // The info bar starts hidden, with no pending countdown.
        hideTimer.cancel();
        infoBar.setVisibility(View.GONE);

        // There are three cases. A started movie with a saved stop position above 0 asks whether
        // to resume. A started movie with no saved position plays from its link and shows the
        // controls. A movie never started is marked started and then played.
        if(Global.getMovieStarted(movie.id)) {
            if(Global.getMovieStopped(movie.id) > 0) {
                // The dialog uses the custom resume_dialog layout; both buttons share one listener
                // class and differ only in the final argument, 1 for cancel and 0 for ok. The
                // controls are hidden while the dialog is up.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                LayoutInflater layoutInflater = this.getLayoutInflater();
                View addView = layoutInflater.inflate(R.layout.resume_dialog,null);
                TextView message = addView.findViewById(R.id.message);
                message.setText("Voulez vous reprendre le film?");
                alertDialogBuilder.setView(addView);
                AlertDialog dialog = alertDialogBuilder.create();
                Button noButton = addView.findViewById(R.id.btn_cancel);
                noButton.setOnClickListener(new ResumeDialogListener2(this,dialog, 1));
                Button yesButton = addView.findViewById(R.id.btn_ok);
                yesButton.setOnClickListener(new ResumeDialogListener2(this,dialog, 0));
                hideTimer.cancel();
                infoBar.setVisibility(View.GONE);
                dialog.show();
            }
            else {
                // setMedia receives the Intent's type and the link Global holds for this id, and
                // the fragment's onResume is then called directly to start it, as on the
                // first-start path.
                player.setMedia(movieType,Global.getMovieLink(movie.id));
                player.onResume();
                showControls();
            }
        }
        else {
            Global.setMovieStarted(movie.id);
            player.setMedia(movieType,Global.getMovieLink(movie.id));
            player.onResume();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Switches on event.getKeyCode() rather than keyCode; keys not listed go to the default
        // handling, so keys such as back keep their normal behaviour.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_INFO:
                showControls();
                return true;
            // Left and right move 15000 ms back or forward, only while playing. From position
            // 10000 ms, left asks for -5000 ms, which is passed to setPosition as is.
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if(player != null && player.isPlaying())
                    player.setPosition(player.getCurrentPosition() - 15000L);
                showControls();
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if(player != null && player.isPlaying())
                    player.setPosition(player.getCurrentPosition() + 15000L);
                showControls();
                return true;
            case KeyEvent.KEYCODE_MEDIA_STOP:
                if(player != null && player.isPlaying())
                    player.stop();
                return true;
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                if(player != null && !player.isPlaying())
                    player.play();
                return true;
            // Centre toggles between pause and play and then shows the controls; the media stop,
            // play and pause keys act without showing them.
            case KeyEvent.KEYCODE_DPAD_CENTER:
                if (player != null && player.isPlaying())
                    player.pause();
                else if (player != null) player.play();
                showControls();
                return true;
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                if(player != null && player.isPlaying())
                    player.pause();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public final void onPause() {
        // player is non-null only when onCreate got past the movie check, so movie is set here. A
        // stop position is saved only while playing, so pausing an already paused movie saves
        // nothing new; stop runs either way.
        if(player != null) {
            if(player.isPlaying())
                Global.setMovieStopped(movie.id, player.getCurrentPosition());
            player.stop();
        }
        super.onPause();
    }
}
