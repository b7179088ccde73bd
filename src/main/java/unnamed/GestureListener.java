// Vertical swipes on a player's video (kinds 0 episode, 1 live, 2 movie): the volume on the right half of the screen,
// the brightness on the left half, with the overlay showing the level.
package unnamed;

import android.media.AudioManager;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.syrerix.HfmOttPlus.EpisodePlayer;
import com.syrerix.HfmOttPlus.LivePlayer;
import com.syrerix.HfmOttPlus.MoviePlayer;

/**
 * A vertical drag sets a new absolute level from the level at the drag's start plus the total
 * distance moved, rather than adding up per-event deltas. Kind picks which player's fields are
 * read and written back.
 */
public class GestureListener extends GestureDetector.SimpleOnGestureListener {
    public final AppCompatActivity activity;
    public final int kind;
    /** Whether a swipe is under way, and the volume and brightness when it began. */
    public boolean swiping;
    public int startVolume;
    public float startBrightness;

    public GestureListener(AppCompatActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Clearing the flag on each touch makes the next scroll record a fresh starting level.
        swiping = false;
        return false; // a tap stays a click on the video
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // e1 may be null; then down equals e2, both distances are zero and the next test drops the
        // event.
        MotionEvent down = e1 == null ? e2 : e1;
        // Moves that are horizontal or exactly diagonal are left alone; a drag of 30 px across and
        // 30 px down is ignored.
        if (Math.abs(down.getY() - e2.getY()) <= Math.abs(down.getX() - e2.getX()))
            return false;
        int volume, max;
        float brightness;
        View overlay;
        ImageView percent, background;
        if (kind == 0) {
            EpisodePlayer a = (EpisodePlayer) activity;
            volume = a.currentVolume; max = a.maxVolume; brightness = a.brightness;
            overlay = a.operationVolumeBrightness; percent = a.operationPercent; background = a.operationBg;
        } else if (kind == 1) {
            LivePlayer a = (LivePlayer) activity;
            volume = a.currentVolume; max = a.maxVolume; brightness = a.brightness;
            overlay = a.volumeOperationView; percent = a.operationPercentView; background = a.operationBackground;
        } else {
            MoviePlayer a = (MoviePlayer) activity;
            volume = a.currentVolume; max = a.maxVolume; brightness = a.brightness;
            overlay = a.operationView; percent = a.operationPercent; background = a.operationBackground;
        }
        if (!swiping) {
            swiping = true;
            startVolume = volume;
            startBrightness = brightness;
        }
        // A swipe over the whole height of the screen spans the whole range; up raises.
        DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        // Y grows downward, so dragging up gives a positive shift. On a 1920 px tall screen a 480
        // px drag up gives 0.25; with max 15 the volume rises by round(3.75) = 4.
        float shift = (down.getY() - e2.getY()) / screen.heightPixels;
        float level;
        // The side is chosen by where the drag began, not where the finger is now.
        if (down.getX() > screen.widthPixels / 2f) {
            volume = Math.max(0, Math.min(max, startVolume + Math.round(shift * max)));
            ((AudioManager) activity.getSystemService(AppCompatActivity.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
            // With max 0 the level is 0, which avoids a division by zero.
            level = max > 0 ? (float) volume / max : 0;
        } else {
            // Brightness is clamped to the window range from 0.01 up to 1.
            brightness = Math.max(0.01f, Math.min(1f, startBrightness + shift));
            WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
            attributes.screenBrightness = brightness;
            activity.getWindow().setAttributes(attributes);
            level = brightness;
        }
        // The new values go back into the player, so later gestures and the player itself read the
        // changed level.
        if (kind == 0) {
            ((EpisodePlayer) activity).currentVolume = volume;
            ((EpisodePlayer) activity).brightness = brightness;
        } else if (kind == 1) {
            ((LivePlayer) activity).currentVolume = volume;
            ((LivePlayer) activity).brightness = brightness;
        } else {
            ((MoviePlayer) activity).currentVolume = volume;
            ((MoviePlayer) activity).brightness = brightness;
        }
        overlay.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams params = percent.getLayoutParams();
        // Before layout the background's width can be 0, so the larger of it and its layout width
        // is used; with a 200 px background and level 0.5 the bar is 100 px wide.
        params.width = (int) (Math.max(background.getWidth(), background.getLayoutParams().width) * level);
        percent.setLayoutParams(params);
        return true;
    }
}
