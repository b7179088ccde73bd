// The movie player: resume offer, seeking, time labels, the stored stop position.
package com.syrerix.HfmOttPlus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.*;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.time.Duration;

import unnamed.AlternatePlayerFragment;
import unnamed.DefaultPlayerFragment;

public class MoviePlayerTest extends AppTestBase {
    @Before
    public void movies() {
        menu(2);
        MovieActivity grid = open(MovieActivity.class, "TYPE", 2, "CATEGORY_ID", 11);
        waitFor(() -> !grid.category.movies.isEmpty());
        Global.player_movies = 1; // VideoView: playing under Robolectric
    }

    static ActivityController<MoviePlayer> player() {
        // setup() takes the activity through create, start and resume; the controller is returned
        // so a test can drive later lifecycle steps such as pause.
        return Robolectric.buildActivity(MoviePlayer.class, new Intent()
                .putExtra("TYPE", 2).putExtra("MOVIE_ID", 201).putExtra("CATEGORY_ID", 11)).setup();
    }

    static ShadowVideoView video(MoviePlayer p) {
        // The cast holds only while player_movies is 1.
        return shadowOf(((AlternatePlayerFragment) p.player).videoView);
    }

    static void key(MoviePlayer p, int code) {
        p.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
    }

    /** Opens the movie with a stop position stored and answers the offer; while it waits, nothing plays or ends. */
    static MoviePlayer resume(int button) {
        Global.setMovieStopped(201, 42000);
        MoviePlayer p = player().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Running queued main-thread work before answering shows that nothing starts or finishes
        // while the offer is open.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(p.player.isPlaying() || p.isFinishing());
        assertEquals(42000, Global.getMovieStopped(201));
        dialog.findViewById(button).performClick();
        assertFalse(dialog.isShowing());
        return p;
    }

    @Test
    public void firstPlayMarksStartedThenResumeIsOffered() {
        // The first open has no stored position, so no offer appears and the movie is marked as
        // started.
        MoviePlayer first = player().get();
        assertTrue(Global.getMovieStarted(201));
        assertEquals(Global.getMovieLink(201), video(first).getVideoURIString());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        Global.player_movies = 0; // the default player, as a new user has it
        // Both terms are non-negative, so a sum of 0 means cancel starts from 0 and clears the
        // stored position.
        assertEquals(0, resume(R.id.btn_cancel).player.getCurrentPosition() + Global.getMovieStopped(201));
        DefaultPlayerFragment yes = (DefaultPlayerFragment) resume(R.id.btn_ok).player;
        // OK on the default player loads the movie link and seeks to the stored 42000 ms.
        assertEquals(Global.getMovieLink(201) + 42000, yes.url + yes.getCurrentPosition());
    }

    @Test
    public void keysButtonsAndSeekBarMoveThePlayer() {
        MoviePlayer p = player().get();
        // 3,700,000 ms is 1 h 1 min 40 s, shown as 1:01:40.
        video(p).setDuration(3_700_000);
        key(p, KeyEvent.KEYCODE_DPAD_RIGHT);
        key(p, KeyEvent.KEYCODE_DPAD_RIGHT);
        key(p, KeyEvent.KEYCODE_DPAD_LEFT);
        // Each RIGHT adds 15000 ms and LEFT subtracts it: 15000 + 15000 - 15000 = 15000; the next
        // button then adds another 15000.
        assertEquals(15000, p.player.getCurrentPosition());
        p.findViewById(R.id.btnNext).performClick();
        assertEquals(30000, p.player.getCurrentPosition());
        p.findViewById(R.id.btnPlay).performClick();
        assertFalse(p.player.isPlaying());
        p.findViewById(R.id.btnPrev).performClick(); // no seeking while paused
        p.findViewById(R.id.btnPlay).performClick();
        assertTrue(p.player.isPlaying());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // The progress bar counts in thousandths: 30000 / 3,700,000 is about 0.0081, shown as 8.
        assertEquals("00:30 1:01:40 8", p.currentTimeView.getText() + " " + p.durationView.getText() + " " + p.progressBar.getProgress());
        shadowOf(p.progressBar).getOnSeekBarChangeListener().onProgressChanged(p.progressBar, 500, true);
        // A user change to 500 seeks to 500 / 1000 of 3,700,000 ms, which is 1,850,000.
        assertEquals(1_850_000, p.player.getCurrentPosition());
        // 3700 ms lets the info bar hide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3700));
        assertFalse(p.infoBar.isShown());
    }

    @Test
    public void swipesSetVolumeAndBrightness() {
        MoviePlayer p = player().get();
        int before = p.currentVolume;
        swipe(p, 0.8f, 0.6f, 0.5f);
        // As in the live player, an upward swipe on the right raises volume and shows the overlay,
        // and a full upward swipe on the left sets brightness to 1.
        assertTrue(p.currentVolume > before && p.operationView.isShown());
        swipe(p, 0.2f, 0.9f, 0.1f);
        assertEquals(1f, p.getWindow().getAttributes().screenBrightness, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        // After 1600 ms the overlay is gone, and none of the swipes showed the info bar.
        assertFalse(p.operationView.isShown() || p.infoBar.isShown());
    }

    @Test
    public void centreWithoutPlayerShowsControls() {
        Global.player_movies = 2; // no such player
        MoviePlayer p = player().get();
        key(p, KeyEvent.KEYCODE_DPAD_CENTER);
        // With no player built, the centre key still shows the controls.
        assertTrue(p.player == null && p.infoBar.isShown());
    }

    @Test
    public void pauseStoresThePositionAndTheEndClearsIt() {
        ActivityController<MoviePlayer> c = player();
        key(c.get(), KeyEvent.KEYCODE_DPAD_RIGHT);
        // One RIGHT puts the movie at 15000 ms, and pausing stores that position.
        c.pause();
        assertEquals(15000, Global.getMovieStopped(201));
        MoviePlayer p = resume(R.id.btn_ok);
        // resume overwrites the stored position with 42000; the end of the movie resets it to 0
        // and closes the player.
        video(p).getOnCompletionListener().onCompletion(null);
        assertEquals(0, Global.getMovieStopped(201));
        assertTrue(p.isFinishing());
    }
}
