/*
 * Plays the episodes of one series on a remote-driven screen that has a left menu of season and
 * episode lists and an info bar of playback controls. onCreate reads the TYPE, SERIE_ID and
 * CATEGORY_ID extras and finds the series, either in a category of Global.serieList (optionally a
 * subcategory) or in the favorites database when the category id is 0. It then binds the views and
 * attaches listeners. playEpisode saves the outgoing episode's position, swaps in a new player
 * fragment and either offers a resume dialog or starts the stream. showControls, hideInfoBar and
 * onKeyDown switch focus between the menu and the info bar, and per-episode positions go through
 * Global's started/stopped markers.
 */
package com.syrerix.HfmOttPlus;

import android.app.AlertDialog;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import unnamed.PlayerTimer;
import unnamed.Category;
import unnamed.SeekBarListener;
import unnamed.PlayerCompletionListener;
import unnamed.ResumeDialogListener;
import unnamed.EpisodeItemClickListener;
import unnamed.ChannelKeyListener;
import unnamed.PlayerTouchListener;
import unnamed.GestureListener;
import unnamed.EpisodeLoadTask;
import unnamed.Episode;
import unnamed.MenuAdapter;
import unnamed.LivePlayerFragment;
import unnamed.EpisodeItem;
import unnamed.EpisodeAdapter;
import unnamed.EpisodeClickListener;

public class EpisodePlayer extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    public LinearLayout leftMenu;
    public ListView episodeList;
    public ListView seasonList;

    public LinearLayout infoBar;
    public TextView currentTimeView;
    public TextView durationView;
    public SeekBar progressBar;

    public TextView title;
    public TextView episodeName;
    public ImageView episodeLogo;
    public ImageView playButton;

    /**
     * Created in onCreate; every hide and every showControls cancels it, and only
     * showControls(true) starts it again.
     */
    public PlayerTimer infoBarTimer;

    public FrameLayout videoContainer;

    /**
     * Copied from the TYPE extra; onCreate finishes unless it is 3, and it is handed to setMedia
     * with every episode link.
     */
    public int type;

    public int serieId;
    /**
     * Position in episodeAdapter.items of the episode now playing; stays -1 until playEpisode
     * succeeds, which KEYCODE_DPAD_UP checks before stepping forward.
     */
    public int currentIndex;

    public Episode serie;

    public EpisodeAdapter episodeAdapter;
    public MenuAdapter menuAdapter;

    /**
     * Null until the first playEpisode, and several branches use null to mean nothing has played
     * yet, keeping the left menu in front.
     */
    public LivePlayerFragment seriesPlayer;
    public final ArrayList items = new ArrayList<>();

    /**
     * The -1 values mark fields as unset until onCreate reads the intent extras and audio levels.
     */
    public EpisodePlayer() {
        this.currentIndex = -1;
        this.currentVolume = -1;
        this.brightness = -1.0f;
        this.type = -1;
        this.serieId = -1;
    }

    // gestures
    public float brightness;
    /**
     * Read from STREAM_MUSIC in onCreate, next to maxVolume.
     */
    public int currentVolume;
    public int maxVolume;
    public View operationVolumeBrightness;
    public ImageView operationPercent;
    public ImageView operationBg;
    public GestureDetector gestureDetector;
    public AudioManager audioManager;
    public PlayerTimer volumeOverlayTimer;

    /**
     * Cancels the timer along with hiding, so a hidden bar is not left with a running auto-hide
     * countdown.
     */
    public final void hideInfoBar() {
        infoBarTimer.cancel();
        infoBar.setVisibility(View.GONE);
    }

    /**
     * With a player, the info bar replaces the menu, and the timer cancelled above is restarted
     * only when autoHide is true. Without a player there is nothing to control, so the menu is
     * shown and focused instead.
     */
    public final void showControls(boolean autoHide) {
        this.infoBarTimer.cancel();
        if (this.seriesPlayer != null) {
            this.leftMenu.setVisibility(View.GONE);
            this.infoBar.setVisibility(View.VISIBLE);
            if (autoHide) {
                this.infoBarTimer.start();
            }
        } else {
            this.infoBar.setVisibility(View.GONE);
            this.leftMenu.setVisibility(View.VISIBLE);
            this.leftMenu.requestFocus();
        }
    }

    /**
     * Steps, in order: store where the outgoing episode stopped, look up the new item, attach a
     * new player fragment, update the name and currentIndex, then resume or start. A paused
     * outgoing episode is stored as 0L, so the resume prompt will not appear for it next time.
     */
    public final void playEpisode(final int index) {
        if (this.seriesPlayer != null) {
            // Reads currentIndex before it is overwritten further down, so this is the episode
            // being left.
            final EpisodeItem last = this.episodeAdapter.items.get(this.currentIndex);
            if (last != null) {
                if (this.seriesPlayer.isPlaying()) {
                    Global.setEpisodeStopped(last.id, this.seriesPlayer.getCurrentPosition());
                } else {
                    Global.setEpisodeStopped(last.id, 0L);
                }
            }
        }

        final EpisodeItem current = this.episodeAdapter.items.get(index);
        if (current == null) {
            return;
        }

        // Each call builds a new fragment instance from the series player setting, and the
        // completion listener is attached only when one was returned.
        this.seriesPlayer = Global.getSeriesPlayer();
        if (this.seriesPlayer != null) {
            this.seriesPlayer.setPlayerListener(new PlayerCompletionListener(this, 0));
        }

        // show the player fragment
        getSupportFragmentManager().beginTransaction().setReorderingAllowed(true).replace(R.id.videoContainer, (Fragment) this.seriesPlayer).commit();
        // The transaction above replaces whatever fragment held videoContainer, so the previous
        // player instance is detached from the screen.
        hideInfoBar();
        episodeName.setText(current.name);
        // Updated only after the item lookup succeeded, so a null item returns early and keeps the
        // old index.
        currentIndex = index;

        // Three cases. If the episode was started and has a stored position above 0 (e.g. 90000),
        // a dialog is shown. If it was started but the stored value is 0, it plays from the link
        // directly. If it was never started, it is marked started and then played.
        if (Global.getEpisodeStarted(current.id)) {
            if (Global.getEpisodeStopped(current.id) > 0) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                final View view = getLayoutInflater().inflate(R.layout.resume_dialog, null);

                ((TextView) view.findViewById(R.id.message)).setText("Voulez vous reprendre l'\u00e9pisode?");

                builder.setView(view);
                final AlertDialog dialog = builder.create();

                // Both buttons share one listener class and receive the episode and the dialog;
                // the last argument, 0 or 1, tells the two buttons apart.
                view.findViewById(R.id.btn_cancel).setOnClickListener(new ResumeDialogListener(this, current, dialog, 0));
                view.findViewById(R.id.btn_ok).setOnClickListener(new ResumeDialogListener(this, current, dialog, 1));

                dialog.show();
                // This branch loads no media itself; nothing plays until one of the dialog
                // buttons' listeners acts.
                hideInfoBar();
            } else {
                // load video
                this.seriesPlayer.setMedia(type, Global.getEpisodeLink(current.id));
                this.seriesPlayer.onResume();
                showControls(true);
            }
        } else {
            // first load, mark as started
            Global.setEpisodeStarted(current.id);

            // load video
            this.seriesPlayer.setMedia(type, Global.getEpisodeLink(current.id));
            this.seriesPlayer.onResume();
            showControls(true);
        }
    }

    /**
     * A position is saved only while the episode is actually playing, so a paused episode keeps
     * the value stored earlier. The player is stopped either way.
     */
    @Override
    public final void onPause() {
        if (this.seriesPlayer != null) {
            if (this.seriesPlayer.isPlaying()) {
                final EpisodeItem item = this.episodeAdapter.items.get(this.currentIndex);
                if (item != null) {
                    Global.setEpisodeStopped(item.id, this.seriesPlayer.getCurrentPosition());
                }
            }
            this.seriesPlayer.stop();
        }
        super.onPause();
    }

    /**
     * Back works in stages once something has played: with the menu open it switches to the info
     * bar, then it hides the info bar, then it leaves. Without a player it leaves at once.
     */
    @Override
    public final void onBackPressed() {
        if (this.seriesPlayer != null) {
            if (this.leftMenu.getVisibility() == View.VISIBLE) {
                showControls(true);
            } else {
                if (this.infoBar.getVisibility() == View.VISIBLE) {
                    hideInfoBar();
                } else {
                    super.onBackPressed();
                }
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The intent must carry TYPE 3 and a SERIE_ID other than -1. A positive CATEGORY_ID selects a
     * category, 0 selects favorites, and any other value ends the activity.
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // check extras
        type = getIntent().getIntExtra("TYPE", -1);
        if (type != 3) {
            finish();
        }
        serieId = getIntent().getIntExtra("SERIE_ID", -1);
        if (serieId == -1) {
            finish();
        }

        // category
        int categoryId = getIntent().getIntExtra("CATEGORY_ID", -1);
        if (categoryId > 0) {
            Category category = Global.getSerieCatById(categoryId);
            if (category == null) {
                finish();
                return;
            }

            // subcategory ?
            int subCategoryId = getIntent().getIntExtra("SUBCATEGORY_ID", -1);
            if (subCategoryId != -1) {
                category = category.getSubCategory(subCategoryId);
                if (category == null) {
                    finish();
                    return;
                }
            }

            // find the serie in the category
            serie = null;
            // Scans by id; if no entry matches, serie stays null and the guard below ends the
            // activity.
            for (int i = 0; i < category.series.size(); i++) {
                final Episode serie = category.series.get(i);
                if (serie.id != this.serieId) {
                    continue;
                }
                this.serie = serie;
                break;
            }
        } else if (categoryId == 0) {
            // Category id 0 stands for the favorites list kept in the database.
            serie = Global.db.getFavoriteSerie(serieId);
        } else {
            finish();
        }

        // check serie
        if (serie == null) {
            finish();
            return;
        }

        // load UI
        setContentView(R.layout.episode_player);
        videoContainer = findViewById(R.id.videoContainer);
        leftMenu = findViewById(R.id.left_menu);
        episodeList = findViewById(R.id.list_episode);
        seasonList = findViewById(R.id.list_season);
        infoBar = findViewById(R.id.info_bar);
        currentTimeView = findViewById(R.id.tvVideoCurrent);
        currentTimeView.setText("");
        durationView = findViewById(R.id.tvVideoDuration);
        durationView.setText("");
        progressBar = findViewById(R.id.sbPlayerProgress);
        progressBar.setProgress(0);
        title = findViewById(R.id.title);
        episodeName = findViewById(R.id.episode_name);
        episodeLogo = findViewById(R.id.episode_logo);
        Glide.with(this).load(serie.image).into(episodeLogo);

        // infobar timer
        infoBarTimer = new PlayerTimer(this, 3600L, 300L, 0);

        title.setText(serie.title); // info bar
        episodeAdapter = new EpisodeAdapter(this);
        // episodeAdapter is assigned just above, so it is already set on this activity when the
        // task starts.
        new EpisodeLoadTask(this, 0).execute(new String[]{});

        // configure list
        episodeList.setAdapter(episodeAdapter);
        episodeList.requestFocus();

        // The same listener classes serve both lists, with the integer telling them apart: click
        // uses 0 for episodes and 1 for seasons, while the key listeners use 0 for seasons and 1
        // for episodes.
        episodeList.setOnItemClickListener(new EpisodeItemClickListener(this, 0));
        seasonList.setOnItemClickListener(new EpisodeItemClickListener(this, 1));
        seasonList.setOnKeyListener(new ChannelKeyListener(this, 0));
        episodeList.setOnKeyListener(new ChannelKeyListener(this, 1));

        videoContainer.setOnClickListener(new EpisodeClickListener(this, 2));

        // gestures
        operationVolumeBrightness = findViewById(R.id.operation_volume_brightness);
        operationPercent = findViewById(R.id.operation_percent);
        operationBg = findViewById(R.id.operation_bg);

        // volume
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        // brightness
        brightness = 0.5f;

        // listeners
        gestureDetector = new GestureDetector(this, new GestureListener(this, 0));
        // Same timer class as infoBarTimer, told apart by its last argument (1 here, 0 there).
        volumeOverlayTimer = new PlayerTimer(this, 1500, 500, 1);
        videoContainer.setOnTouchListener(new PlayerTouchListener(this, 0));

        // infobar controls
        findViewById(R.id.btnPrev).setOnClickListener(new EpisodeClickListener(this, 3));
        // EpisodeClickListener is distinguished by mode: 3 previous, 0 next, 1 play, and 2 on the
        // video container above.
        findViewById(R.id.btnNext).setOnClickListener(new EpisodeClickListener(this, 0));
        playButton = findViewById(R.id.btnPlay);
        playButton.setOnClickListener(new EpisodeClickListener(this, 1));
        progressBar.setOnSeekBarChangeListener(new SeekBarListener(this, 0));

        // Nothing is playing yet, so the final state is the info bar hidden with its timer stopped
        // and the left menu visible and focused.
        hideInfoBar();
        infoBarTimer.cancel();
        infoBar.setVisibility(View.GONE);
        leftMenu.setVisibility(View.VISIBLE);
        leftMenu.requestFocus();
    }

    /**
     * Media keys and DPAD_CENTER are always consumed. INFO shows controls and then still reaches
     * super. The arrow keys act only while the menu is hidden; otherwise they go to super so the
     * lists can be navigated.
     */
    @Override
    public final boolean onKeyDown(final int keyCode, final KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                if (this.seriesPlayer != null && !this.seriesPlayer.isPlaying()) {
                    this.seriesPlayer.play();
                }
                return true;
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                if (this.seriesPlayer != null && this.seriesPlayer.isPlaying()) {
                    this.seriesPlayer.pause();
                }
                return true;
            case KeyEvent.KEYCODE_INFO:
                showControls(true);
                break;
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_MENU:
                // Toggles the menu: an open menu closes into the info bar only when a player
                // exists. A hidden menu reopens with both lists scrolled back to their checked
                // rows and focus on episodes.
                if (this.leftMenu.getVisibility() == View.VISIBLE) {
                    if (this.seriesPlayer != null) {
                        this.leftMenu.setVisibility(View.GONE);
                        showControls(true);
                    }
                } else {
                    hideInfoBar();
                    this.leftMenu.setVisibility(View.VISIBLE);
                    this.seasonList.setSelection(this.seasonList.getCheckedItemPosition());
                    this.episodeList.setSelection(this.episodeList.getCheckedItemPosition());
                    this.episodeList.requestFocus();
                }
                return true;
            case KeyEvent.KEYCODE_MEDIA_STOP:
                if (this.seriesPlayer != null && this.seriesPlayer.isPlaying()) {
                    this.seriesPlayer.stop();
                }
                return true;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (this.leftMenu.getVisibility() != View.VISIBLE) {
                    if (this.seriesPlayer != null) {
                        // Seeks back 15 seconds, clamped at 0: at 10000 ms the target is -5000, so
                        // playback restarts at 0.
                        long newPosition = this.seriesPlayer.getCurrentPosition() - (15 * 1000L);
                        if (newPosition < 0) {
                            newPosition = 0;
                        }
                        this.seriesPlayer.setPosition(newPosition);
                        showControls(true);
                    }
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                if (this.leftMenu.getVisibility() != View.VISIBLE) {
                    // Up plays the next episode. With currentIndex 4 and 5 items, next is 5, which
                    // is not below the count, so nothing plays but the key is still consumed.
                    if (this.currentIndex != -1) {
                        final int count = this.episodeList.getCount();
                        final int next = this.currentIndex + 1;
                        if (next < count) {
                            this.episodeList.setSelection(next);
                            this.episodeList.setItemChecked(next, true);
                            playEpisode(next);
                        }
                    }
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_CENTER:
                if (this.seriesPlayer != null) {
                    if (this.seriesPlayer.isPlaying()) {
                        this.seriesPlayer.pause();

                    } else {
                        this.seriesPlayer.play();
                    }
                    showControls(true);
                }
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (this.leftMenu.getVisibility() != View.VISIBLE) {
                    if (this.seriesPlayer != null) {
                        // Seeks forward 15 seconds only if still before the end: with duration
                        // 600000 at 590000, the target 605000 is rejected, and the controls are
                        // shown anyway.
                        long newPosition = this.seriesPlayer.getCurrentPosition() + (15 * 1000L);
                        if (newPosition < this.seriesPlayer.getDuration()) {
                            this.seriesPlayer.setPosition(newPosition);
                        }
                        showControls(true);
                    }
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (this.leftMenu.getVisibility() != View.VISIBLE) {
                    // Down plays the previous episode; at index 0 there is none, and the key is
                    // consumed without effect.
                    if (this.currentIndex > 0) {
                        final int previous = this.currentIndex - 1;
                        this.episodeList.setSelection(previous);
                        this.episodeList.setItemChecked(previous, true);
                        playEpisode(previous);
                    }
                    return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
