// The episode player: seasons and episodes from the stand-in, playing, next/previous, resume, completion.
package com.syrerix.HfmOttPlus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import unnamed.AlternatePlayerFragment;
import unnamed.DefaultPlayerFragment;

public class EpisodePlayerTest extends AppTestBase {
    EpisodePlayer p;

    void start() {
        Global.player_series = 1;
        menu(3);
        SerieActivity s = open(SerieActivity.class, "TYPE", 3, "CATEGORY_ID", 21);
        waitFor(() -> !s.category.series.isEmpty());
        p = open(EpisodePlayer.class, "TYPE", 3, "CATEGORY_ID", 21, "SERIE_ID", 301);
        waitFor(() -> p.menuAdapter != null);
    }

    /**
     * Renders the row with no view to reuse and reads it as a TextView.
     */
    static String row(ListView l, int i) {
        return ((TextView) l.getAdapter().getView(i, null, l)).getText().toString();
    }

    /**
     * Advances the main looper's clock, so CountDownTimers and delayed posts due within ms run.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Running pending tasks first lets the fragment create its VideoView.
     */
    VideoView video() {
        idle(0);
        return ((AlternatePlayerFragment) p.seriesPlayer).videoView;
    }

    String link() {
        return shadowOf(video()).getVideoURIString();
    }

    void key(int code) {
        p.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
    }

    void click(int id) {
        p.findViewById(id).performClick();
    }

    void play(int row) {
        p.episodeList.performItemClick(null, row, row);
    }

    /**
     * The index, the checked row and the played link must all agree on one episode.
     */
    void at(int index, int id) {
        assertEquals(index, p.currentIndex);
        assertEquals(index, p.episodeList.getCheckedItemPosition());
        assertEquals(Global.getEpisodeLink(id), link());
    }

    @Test
    public void seasonsAndEpisodesLoaded() {
        // With touch mode off, focus and selection act as they do with keys on a TV box.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false); // a TV box: keys, no touch mode
        start();
        assertEquals(2, p.seasonList.getCount());
        assertEquals("Season 2", row(p.seasonList, 1));
        assertEquals(0, p.seasonList.getCheckedItemPosition());
        // Season 1 holds rows 0 to 2 and season 2 holds rows 3 and 4. That is why row 3 is
        // numbered 1 again and choosing season 2 selects row 3.
        assertEquals(5, p.episodeList.getCount());
        assertEquals("1. Arrival", row(p.episodeList, 0));
        assertEquals("1. The Return", row(p.episodeList, 3));
        p.seasonList.performItemClick(null, 1, 1);
        idle(0);
        assertEquals(1, p.seasonList.getCheckedItemPosition());
        assertEquals(3, p.episodeList.getSelectedItemPosition());
        assertTrue(p.episodeList.isFocused());
        for (int code : new int[]{KeyEvent.KEYCODE_MEDIA_PLAY, KeyEvent.KEYCODE_MEDIA_PAUSE, KeyEvent.KEYCODE_MEDIA_STOP})
            key(code); // nothing chosen yet: the media keys do nothing
        assertNull(p.seriesPlayer);
    }

    @Test
    public void playingHandsLinkAndControlsWork() {
        start();
        play(0);
        at(0, 5001);
        assertEquals("Arrival", p.episodeName.getText().toString());
        assertEquals(View.GONE, p.leftMenu.getVisibility());
        // 3,725,000 ms is 1 h 2 min 5 s, shown as 1:02:05; 62,000 ms is shown as 01:02.
        shadowOf(video()).setDuration(3725000);
        video().seekTo(62000);
        // 300 ms lets a tick of the progress timer update the views.
        idle(300);
        assertEquals("01:02", p.currentTimeView.getText().toString());
        assertEquals("1:02:05", p.durationView.getText().toString());
        assertEquals(16, p.progressBar.getProgress());
        // After 3600 ms more the info bar timer has finished and hidden the bar.
        idle(3600);
        assertEquals(View.GONE, p.infoBar.getVisibility());
        // The first tap on the video shows the left menu; the second hides it and shows the info
        // bar.
        click(R.id.videoContainer);
        assertEquals(View.VISIBLE, p.leftMenu.getVisibility());
        click(R.id.videoContainer);
        assertEquals(View.GONE, p.leftMenu.getVisibility());
        assertEquals(View.VISIBLE, p.infoBar.getVisibility());
        click(R.id.btnPlay);
        assertFalse(video().isPlaying());
        click(R.id.btnPlay);
        assertTrue(video().isPlaying());
        int before = p.currentVolume;
        // A swipe up on the right side raises the volume; a swipe on the left side up to the top
        // sets full brightness.
        swipe(p, 0.8f, 0.5f, 0.4f); // above the info bar's buttons
        assertTrue(p.currentVolume > before && p.operationVolumeBrightness.isShown());
        swipe(p, 0.2f, 0.5f, 0f);
        assertEquals(1f, p.getWindow().getAttributes().screenBrightness, 0);
        // After 1500 ms the overlay timer has hidden the overlay. The menu staying hidden shows
        // that neither swipe was taken as a tap.
        idle(1500);
        assertFalse(p.operationVolumeBrightness.isShown() || p.leftMenu.isShown()); // no swipe was a tap
        // Back then closes the menu and leaves the info bar, next hides the bar, and last finishes
        // the screen.
        swipe(p, 0.5f, 0.3f, 0.3f); // a tap shows the menu
        p.onBackPressed();
        assertEquals(View.VISIBLE, p.infoBar.getVisibility());
        p.onBackPressed();
        assertEquals(View.GONE, p.infoBar.getVisibility());
        p.onBackPressed();
        assertTrue(p.isFinishing());
    }

    @Test
    public void nextPreviousAndEnds() {
        start();
        play(0);
        // Next stores the position of the episode it leaves, so 5001 keeps 30000. DPAD_UP also
        // moves to the next episode and DPAD_DOWN to the previous one.
        video().seekTo(30000);
        click(R.id.btnNext);
        at(1, 5002);
        assertEquals(30000, Global.getEpisodeStopped(5001));
        key(KeyEvent.KEYCODE_DPAD_UP);
        at(2, 5003);
        click(R.id.btnPrev);
        at(1, 5002);
        key(KeyEvent.KEYCODE_DPAD_DOWN);
        idle(0);
        // Going back to 5001 asks the resume question because of the 30000 stored above; cancel
        // plays it from the start.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_cancel).performClick();
        // At the first row, down and Prev stay on index 0; at the last row, up and Next stay on
        // index 4.
        key(KeyEvent.KEYCODE_DPAD_DOWN);
        click(R.id.btnPrev);
        at(0, 5001);
        play(4);
        key(KeyEvent.KEYCODE_DPAD_UP);
        click(R.id.btnNext);
        at(4, 5005);
    }

    /** Chooses the row with a stop position stored and answers the question; while it waits, nothing plays or ends. */
    DefaultPlayerFragment resume(int row, int id, int button) {
        // With a start and a stop point of 42000 stored, choosing the row asks first. The index
        // has already moved, but nothing plays and the stored value is unchanged until an answer
        // is given.
        Global.setEpisodeStarted(id);
        Global.setEpisodeStopped(id, 42000);
        play(row);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        idle(0);
        assertFalse(p.seriesPlayer.isPlaying());
        assertEquals(row + " 42000", p.currentIndex + " " + Global.getEpisodeStopped(id));
        dialog.findViewById(button).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, p.infoBar.getVisibility());
        DefaultPlayerFragment f = (DefaultPlayerFragment) p.seriesPlayer;
        assertEquals(Global.getEpisodeLink(id), f.url);
        return f;
    }

    @Test
    public void resumeBothAnswers() {
        start();
        // Only fragments created from now on use the default player, which resume() casts to
        // DefaultPlayerFragment.
        Global.player_series = 0; // the default player, as a new user has it
        // Cancel must leave both the play position and the stored value at 0, so their sum is 0.
        assertEquals(0, resume(2, 5003, R.id.btn_cancel).getCurrentPosition() + Global.getEpisodeStopped(5003));
        assertEquals(42000, resume(1, 5002, R.id.btn_ok).getCurrentPosition());
    }

    @Test
    public void completionPlaysNext() {
        start();
        play(2);
        // The completion listener moves on from row 2 to row 3 and checks that row. At row 4 there
        // is no next row, so the index stays at 4.
        shadowOf(video()).getOnCompletionListener().onCompletion(null);
        at(3, 5004);
        play(4);
        shadowOf(video()).getOnCompletionListener().onCompletion(null);
        at(4, 5005);
    }
}
