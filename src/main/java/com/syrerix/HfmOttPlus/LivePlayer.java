/*
 * Plays live TV channels from one category, or from the live favorites, with a channel list on the
 * left and an info bar that take turns on screen. onCreate reads the category from the intent
 * extras. It fills channelAdapter from the cached category, from a DataLoadTask, or from the
 * fav_channel table, then wires the listeners and plays the first channel if the list is already
 * filled. playChannel puts the player fragment from Global into videoContainer, gives it the
 * channel's stream link and fills the info bar, including the EPG progress. onKeyDown lets the
 * remote step through channels while the menu is hidden, and toggles between the menu and the info
 * bar.
 */
package com.syrerix.HfmOttPlus;

import android.database.Cursor;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import unnamed.Category;
import unnamed.ChannelClickListener;
import unnamed.ChannelKeyListener;
import unnamed.ChannelListAdapter;
import unnamed.ChannelLongClickListener;
import unnamed.Channel;
import unnamed.DataLoadTask;
import unnamed.GestureListener;
import unnamed.HideMenuTimer;
import unnamed.LivePlayerFragment;
import unnamed.PlayClickListener;
import unnamed.PlayerTouchListener;

public class LivePlayer extends AppCompatActivity {

    public FrameLayout videoContainer;
    /**
     * Stays null until the first playChannel call; showInfoBar checks it, so the info bar can only
     * appear after a channel has been started.
     */
    public LivePlayerFragment livePlayerFragment = null;
    /**
     * Holds the adapter index of the channel last passed to playChannel; -1 means nothing has
     * played yet.
     */
    public int currentPosition = -1;
    public int currentVolume = -1;
    public float brightness = -1;
    public int maxVolume;
    public AudioManager audioManager;
    public int playerType;

    /**
     * The channel list position selected and played when the activity opens with channels already
     * loaded.
     */
    public static final int INITIAL_INDEX = 0;

    public LinearLayout leftMenu;
    public ListView channelList;
    public LinearLayout infoBar;
    public TextView categoryNameView;
    public TextView channelNameView;
    public TextView channelIndexView;
    public ImageView channelLogoView;
    public ChannelListAdapter channelAdapter;

    public HideMenuTimer hideMenuTimer;
    public HideMenuTimer infoBarTimer;
    public GestureDetector gestureDetector;

    /**
     * Formats EPG start and end times as 24-hour hours and minutes for the current and next
     * programme rows.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    public ImageView operationBackground;
    public ImageView operationPercentView;
    public View volumeOperationView;

    /**
     * Plays the channel at the given adapter index and refreshes the info bar for it; the caller
     * must pass an index inside the channel list.
     */
    public final void playChannel(int index) {

        // Returns with nothing played when the list is empty, for example while a DataLoadTask is
        // still loading it.
        if(channelAdapter.channels.isEmpty())
            return;

        Channel channel = channelAdapter.channels.get(index);

        if(channel==null)
            return;

        // The fragment comes from Global on every call and replaces whatever fragment
        // videoContainer holds.
        livePlayerFragment = Global.getLivePlayer();

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        fragmentTransaction.setReorderingAllowed(true);
        fragmentTransaction.replace(R.id.videoContainer, (Fragment) livePlayerFragment);
        fragmentTransaction.commit();

        // commit() only schedules the transaction, so setMedia and onResume run on the fragment
        // object before the transaction has executed.
        livePlayerFragment.setMedia(playerType, Global.getLiveLink(channel.id));

        livePlayerFragment.onResume();

        // populate UI elements

        channelIndexView.setText(String.valueOf(index + 1));

        channelNameView.setText(channel.title);

        // When the logo URL fails to load, Glide shows R.drawable.logo instead.
        Glide.with(this)
                .load(channel.imageUrl)
                .error(R.drawable.logo)
                .into(channelLogoView);

        // Recorded only after the fragment has been given the new media, so an early return above
        // leaves the previous position in place.
        currentPosition = index;

        long currentTime = 0;
        long progress = 0;

        // EPG data counts only when a start is set and the end comes after it; otherwise the
        // current-programme row shows the "No epg available" placeholder.
        if (channel.epgStart > 0 && channel.epgEnd > channel.epgStart) {

            ((ProgressBar) findViewById(R.id.epg_progress)).setProgress(0);
            ((TextView) findViewById(R.id.epg_current_title)).setText(channel.epgTitle);
            ((TextView) findViewById(R.id.epg_current_time)).setText(timeFormat.format(new Date(channel.epgStart * 1000)));
            ((TextView) findViewById(R.id.epg_current_delay)).setText(timeFormat.format(new Date(channel.epgEnd * 1000)));

            // The current time in seconds, so it matches the units of epgStart and epgEnd.
            currentTime = System.currentTimeMillis() / 1000;

            // Before the programme starts, progress stays 0; once its end has passed it is capped
            // at 100.
            if (currentTime >= channel.epgStart) {

                if (currentTime >= channel.epgEnd) {
                    progress = 100;
                } else {

                    long total = channel.epgEnd - channel.epgStart;

                    if (total > 0) {
                        // Multiplying by 100 before the long division keeps precision: with start
                        // 1000, end 4600 and now 1900, total is 3600 and progress is 100*900/3600
                        // = 25, whereas 900/3600 alone would truncate to 0.
                        progress = ((100 * (currentTime - channel.epgStart)) / total);
                    }

                }
            }

            ((ProgressBar) findViewById(R.id.epg_progress)).setProgress((int) progress);

        } else {

            ((ProgressBar) findViewById(R.id.epg_progress)).setProgress(0);
            ((TextView) findViewById(R.id.epg_current_title)).setText("No epg available");
            ((TextView) findViewById(R.id.epg_current_time)).setText("");
            ((TextView) findViewById(R.id.epg_current_delay)).setText("");

        }

        // The next-programme row uses the same validity test, and its fields are blanked when that
        // test fails.
        if (channel.nextEpgStart > 0 && channel.nextEpgEnd > channel.nextEpgStart) {

            ((TextView) findViewById(R.id.epg_next_title)).setText(channel.nextEpgTitle);
            ((TextView) findViewById(R.id.epg_next_time)).setText(timeFormat.format(new Date(channel.nextEpgStart * 1000)));
            ((TextView) findViewById(R.id.epg_next_delay)).setText(timeFormat.format(new Date(channel.nextEpgEnd * 1000)));

        } else {

            ((TextView) findViewById(R.id.epg_next_title)).setText("");
            ((TextView) findViewById(R.id.epg_next_time)).setText("");
            ((TextView) findViewById(R.id.epg_next_delay)).setText("");

        }

    }

    /**
     * Swaps the left menu for the info bar and restarts hideMenuTimer; the timer is cancelled
     * first, so repeated calls restart the countdown instead of stacking timers.
     */
    public final void showInfoBar() {

        hideMenuTimer.cancel();

        if(livePlayerFragment != null) {

            leftMenu.setVisibility(View.GONE);
            infoBar.setVisibility(View.VISIBLE);

            hideMenuTimer.start();

        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_player);

        videoContainer = findViewById(R.id.videoContainer);

        leftMenu       = findViewById(R.id.left_menu);
        channelList    = findViewById(R.id.list_chn);
        infoBar        = findViewById(R.id.info_bar);
        categoryNameView = findViewById(R.id.cat_name);
        channelNameView  = findViewById(R.id.chn_name);
        channelIndexView = findViewById(R.id.chn_index);
        channelLogoView = findViewById(R.id.chn_logo);

        // showInfoBar restarts this timer, and opening the menu with Enter, Center or Menu cancels
        // it.
        hideMenuTimer = new HideMenuTimer(LivePlayer.this, 3500L, 500L, 0);
        channelAdapter = new ChannelListAdapter(this);

        // Only player type 1 is accepted here; any other value, including a missing extra (which
        // reads as -1), calls finish().
        playerType = getIntent().getIntExtra("TYPE", -1);

        switch (playerType) {
            case 1:
                break;
            default:
                finish();
        }

        // get extras

        int categoryId = getIntent().getIntExtra("CATEGORY_ID", -1);

        // A positive id names a real live category, 0 stands for the favorites list, and anything
        // else, including a missing extra, calls finish().
        if (categoryId > 0) {

            Category category;

            category = Global.getLiveCatById(categoryId);

            if (category == null) {
                finish();
                return;
            }

            int subCategoryId = getIntent().getIntExtra("SUBCATEGORY_ID", -1);

            // When a sub-category id is given, it replaces the parent category, and its channels
            // and name are used from here on.
            if (subCategoryId != -1) {
                category = category.getSubCategory(subCategoryId);
                if (category == null) {
                    finish();
                    return;
                }
            }

            categoryNameView.setText(category.name);

            // Channels not cached yet are fetched by DataLoadTask. In that case the adapter is
            // still empty when the autoplay check below runs, so no channel starts from onCreate.
            if (category.channels.isEmpty())
                new DataLoadTask(LivePlayer.this, category).execute();
            else
                channelAdapter.channels.addAll(category.channels);

        } else if (categoryId == 0) {

            categoryNameView.setText(R.string.favorites_live);

            ArrayList<Channel> channels = channelAdapter.channels;

            // Favorites come straight from the fav_channel table, and only id, title and image are
            // read for each row.
            Cursor c = Global.db.writableDatabase.rawQuery("select * from fav_channel", null);

            c.moveToFirst();

            ArrayList<Channel> items = new ArrayList<>();

            // The loop walks the cursor by its row count, moving forward once per row after the
            // first moveToFirst.
            for (int i = 0; i < c.getCount(); i++) {

                Channel channel = new Channel();

                channel.id = c.getInt(c.getColumnIndex("id"));
                channel.title = c.getString(c.getColumnIndex("title"));
                channel.imageUrl = c.getString(c.getColumnIndex("image"));

                items.add(channel);

                c.moveToNext();
            }

            // All favorites are appended at once after the cursor has been fully read.
            channels.addAll(items);
            c.close();

        } else {
            finish();
        }

        channelList.setAdapter(channelAdapter);

        channelList.setOnItemClickListener(new ChannelClickListener(LivePlayer.this, 0));

        channelList.setOnKeyListener(new ChannelKeyListener(LivePlayer.this, 2));

        channelList.setOnItemLongClickListener(new ChannelLongClickListener(LivePlayer.this));

        videoContainer.setOnClickListener(new PlayClickListener(LivePlayer.this, 0));

        volumeOperationView = findViewById(R.id.operation_volume_brightness);
        operationPercentView = findViewById(R.id.operation_percent);
        operationBackground = findViewById(R.id.operation_bg);

        // The stream maximum and the starting volume are read once for STREAM_MUSIC, and
        // brightness starts at 0.5f rather than at a value read from the window.
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        brightness = 0.5f;

        gestureDetector = new GestureDetector(LivePlayer.this, new GestureListener(LivePlayer.this, 1));

        infoBarTimer = new HideMenuTimer(LivePlayer.this, 1500L, 500L, 1);

        videoContainer.setOnTouchListener(new PlayerTouchListener(LivePlayer.this, 1));

        // The activity opens with the channel list showing and focused, and the info bar hidden.
        leftMenu.setVisibility(View.VISIBLE);
        infoBar.setVisibility(View.GONE);

        channelList.requestFocus();

        // Autoplay happens only when channels were available synchronously: the cached category or
        // the favorites.
        if(!channelAdapter.channels.isEmpty()) {
            channelList.setSelection(INITIAL_INDEX);
            channelList.setItemChecked(INITIAL_INDEX, true);
            channelList.smoothScrollToPositionFromTop(INITIAL_INDEX, 0, 100);
            playChannel(INITIAL_INDEX);
        }

        // This extra timer is started once here and is not kept in a field, so nothing in this
        // class can cancel it.
        new HideMenuTimer(LivePlayer.this, 300L, 300L, 2).start();

    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (event.getKeyCode()) {

            case KeyEvent.KEYCODE_DPAD_UP:
            {

                // While the left menu is visible, the key is consumed here without switching
                // channels.
                if(leftMenu.getVisibility() != View.VISIBLE) {

                    int count = channelList.getCount();
                    // Up moves to the next list position. If nothing is selected,
                    // getSelectedItemPosition returns -1, so index becomes 0 and the first channel
                    // plays. On the last channel the index reaches count and nothing plays, but
                    // the info bar still shows.
                    int index = channelList.getSelectedItemPosition()+1;

                    if(index >= 0 && index < count) {
                        channelList.setSelection(index);
                        channelList.setItemChecked(index, true);
                        channelList.smoothScrollToPositionFromTop(index, 0, 100);
                        playChannel(index);
                    }

                    showInfoBar();

                }

                return true;
            }

            case KeyEvent.KEYCODE_DPAD_DOWN:
            {

                if(leftMenu.getVisibility() != View.VISIBLE) {

                    int count = channelList.getCount();
                    // Down moves to the previous position. From position 0 the index is -1 and
                    // fails the range check, so the channel stays the same and only the info bar
                    // is shown.
                    int index = channelList.getSelectedItemPosition()-1;

                    if(index >= 0 && index < count) {
                        channelList.setSelection(index);
                        channelList.setItemChecked(index, true);
                        channelList.smoothScrollToPositionFromTop(index, 0, 100);
                        playChannel(index);
                    }

                    showInfoBar();

                }

                return true;

            }

            // Info hides the menu and shows the info bar, then still passes the key to the default
            // handling.
            case KeyEvent.KEYCODE_INFO:

                leftMenu.setVisibility(View.GONE);
                    showInfoBar();

                    return super.onKeyDown(keyCode, event);

            // Enter, Center and Menu toggle the menu. Opening it cancels hideMenuTimer and hides
            // the info bar, and closing it shows the info bar through showInfoBar.
            case KeyEvent.KEYCODE_ENTER: case KeyEvent.KEYCODE_DPAD_CENTER: case KeyEvent.KEYCODE_MENU:

                    if(leftMenu.getVisibility() == View.VISIBLE) {

                        leftMenu.setVisibility(View.GONE);

                        showInfoBar();

                    }
                    else {

                        hideMenuTimer.cancel();

                        infoBar.setVisibility(View.GONE);

                        leftMenu.setVisibility(View.VISIBLE);
                        leftMenu.requestFocus();

                    }

                    return true;

            default:
                return super.onKeyDown(keyCode, event);
        }

    }

}
