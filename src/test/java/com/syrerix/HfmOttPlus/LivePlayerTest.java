// Live TV: a category's channels with their EPG, playing and zapping, favorites, the two players, swipes.
package com.syrerix.HfmOttPlus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static android.view.KeyEvent.*;

import android.media.AudioManager;
import android.os.Looper;
import android.view.*;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.*;
import java.time.*;

import unnamed.*;

/**
 * Each test opens live category 1 through live(); channel ids 101 to 104 and their EPG rows come
 * from stubs/catalogue.tsv.
 */
public class LivePlayerTest extends AppTestBase {
    /**
     * menu(1) runs before the player opens, and the wait means the checks below never see a null
     * playback fragment.
     */
    static LivePlayer live() {
        menu(1);
        LivePlayer p = open(LivePlayer.class, "TYPE", 1, "CATEGORY_ID", 1);
        waitFor(() -> p.livePlayerFragment != null);
        return p;
    }

    static String text(View v, int id) {
        // Concatenating with "" turns the CharSequence into a String, so assertEquals compares
        // text rather than span objects.
        return ((TextView) v.findViewById(id)).getText() + "";
    }

    static void key(LivePlayer p, int code) {
        // Calls onKeyDown directly instead of dispatching, so the activity handles the key
        // whichever view holds focus.
        p.onKeyDown(code, new KeyEvent(ACTION_DOWN, code));
    }

    static void idle(long ms) {
        // Advances the main looper's clock by ms and runs every task due in that time; idle(0)
        // runs only tasks that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The channel playing; its fragment in videoContainer got its native-lib link. */
    static int playing(LivePlayer p) {
        // Runs pending main-thread work first, so a fragment transaction posted by a zap is
        // committed before the container is checked.
        idle(0);
        assertSame(p.livePlayerFragment, p.getSupportFragmentManager().findFragmentById(R.id.videoContainer));
        int id = p.channelAdapter.channels.get(p.currentPosition).id;
        assertEquals(Global.getLiveLink(id), ((DefaultPlayerFragment) p.livePlayerFragment).url);
        return id;
    }

    @Test
    public void categoryLoadsWithEpgAndPlaysChannels() throws Exception {
        // Times are zero-padded HH:mm strings, so compareTo orders them correctly; the loop keeps
        // the last row for channel 101 that started at or before now, so with rows at 06:00, 12:00
        // and 18:00 and now at 14:30 it keeps the 12:00 row, provided the file lists rows in time
        // order.
        String now = LocalTime.now().toString().substring(0, 5), epg = null; // the programme on now
        for (String[] f : Files.readAllLines(Paths.get("stubs/catalogue.tsv")).stream().map(l -> l.split("\t")).toList())
            if (f[0].equals("epg") && f[1].equals("101") && f[2].compareTo(now) <= 0)
                epg = f[3] + " " + f[2];
        LivePlayer p = live();
        // Position 3 is the fourth row, shown with index 4, because the index column counts from
        // 1.
        View bar = p.infoBar, row = p.channelAdapter.getView(3, null, p.channelList);
        assertEquals(101, playing(p));
        assertEquals("1 News 24 " + epg, text(bar, R.id.chn_index) + " " + text(bar, R.id.chn_name)
                + " " + text(bar, R.id.epg_current_title) + " " + text(bar, R.id.epg_current_time));
        assertFalse(text(bar, R.id.epg_next_title).isEmpty());
        assertEquals("4 Weather Live", text(row, R.id.chn_item_index) + " " + text(row, R.id.chn_item_name));

        // Channel 104 has no EPG rows, so the current title reads "No epg available" and the next
        // title is empty, which is why the two concatenate to exactly that text.
        p.channelList.performItemClick(row, 3, 3); // a row click plays its channel
        assertEquals(104, playing(p));
        assertEquals("No epg available", text(bar, R.id.epg_current_title) + text(bar, R.id.epg_next_title));
    }

    @Test
    public void keysZapWithinTheListAndTimersHideTheBar() {
        // With touch mode off, views can take key focus as they do with a remote control.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false); // a remote, as on a TV box
        LivePlayer p = live();
        // The channel list is open at start, so UP is taken by the list and channel 101 keeps
        // playing.
        key(p, KEYCODE_DPAD_UP); // the list is shown: no zapping
        assertEquals(101, playing(p));
        // After 400 ms the list holds focus; RIGHT sent to it closes the left menu and shows the
        // info bar.
        idle(400); // the list takes the focus
        p.channelList.dispatchKeyEvent(new KeyEvent(ACTION_DOWN, KEYCODE_DPAD_RIGHT));
        assertTrue(!p.leftMenu.isShown() && p.infoBar.isShown());
        // Trace from 101: three UPs reach 102, 103 and 104, and the fourth stays on 104 because it
        // is the last; DOWNs go back 103, 102, 101, and the last stays on 101.
        int[] ids = {102, 103, 104, 104, 103, 102, 101, 101}; // UP = next, DOWN = previous, none past the ends
        for (int i = 0; i < 8; i++) {
            key(p, i < 4 ? KEYCODE_DPAD_UP : KEYCODE_DPAD_DOWN);
            assertEquals(ids[i], playing(p));
        }
        // 3600 ms lets the info bar's hide timer run out.
        idle(3600);
        assertFalse(p.infoBar.isShown());
        key(p, KEYCODE_ENTER);
        assertTrue(p.leftMenu.isShown());
        key(p, KEYCODE_MENU);
        assertFalse(p.leftMenu.isShown());
    }

    @Test
    public void longPressAddsAndRemovesFavorites() {
        LivePlayer p = live();
        // Long-pressing position 1 (channel 102) adds it to favorites; category 0 is the favorites
        // list, which then holds only that channel and plays it.
        p.channelList.getOnItemLongClickListener().onItemLongClick(p.channelList, null, 1, 1);
        p = open(LivePlayer.class, "TYPE", 1, "CATEGORY_ID", 0);
        assertEquals(1, p.channelList.getCount());
        assertEquals(102, playing(p));
        // Long-pressing the same channel in the favorites list removes it, so a fresh favorites
        // screen has no rows.
        p.channelList.getOnItemLongClickListener().onItemLongClick(p.channelList, null, 0, 0);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("removed"));
        assertEquals(0, open(LivePlayer.class, "TYPE", 1, "CATEGORY_ID", 0).channelList.getCount());
    }

    @Test
    public void alternatePlayerAndSwipes() {
        // Live player setting 1 selects AlternatePlayerFragment, whose VideoView the shadow can
        // inspect, as the cast below requires.
        Global.player_live = 1;
        LivePlayer p = live();
        idle(0);
        AlternatePlayerFragment f = (AlternatePlayerFragment) p.livePlayerFragment;
        assertEquals(Global.getLiveLink(101), shadowOf(f.videoView).getVideoURIString());
        key(p, KEYCODE_MENU); // the list gives way to the video
        int before = p.currentVolume;
        // The right side of the screen controls volume: a short upward swipe raises it without
        // reaching the maximum and shows the volume overlay, whose bar has a width above zero.
        swipe(p, 0.8f, 0.6f, 0.5f);
        assertTrue(p.currentVolume > before && p.currentVolume < p.maxVolume);
        assertEquals(p.currentVolume, p.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertTrue(p.volumeOperationView.isShown() && p.operationPercentView.getLayoutParams().width > 0);
        swipe(p, 0.8f, 0.1f, 0.9f);
        // Both terms are non-negative, so a sum of 0 means the long downward swipe took the volume
        // to 0 and the bar width to 0.
        assertEquals(0, p.currentVolume + p.operationPercentView.getLayoutParams().width);
        // The left side controls brightness; a full upward swipe sets the window's
        // screenBrightness to exactly 1.
        swipe(p, 0.2f, 0.9f, 0.1f);
        assertEquals(1f, p.getWindow().getAttributes().screenBrightness, 0);
        idle(1600);
        // After 1600 ms the overlay is hidden again.
        assertFalse(p.volumeOperationView.isShown() || p.leftMenu.isShown()); // no swipe was a tap
        // A swipe that does not move is handled as a tap and opens the channel list.
        swipe(p, 0.5f, 0.5f, 0.5f);
        assertTrue(p.leftMenu.isShown());
    }
}
