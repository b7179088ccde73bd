// Touches on a player's video (kinds 0 episode, 1 live, 2 movie) go to its gesture detector, and releasing them starts
// the timer that hides the volume/brightness overlay; a touch on the splash (kind 3) skips it like DPAD_CENTER.
// A swipe takes the touch from the video, so it ends in no click; a tap stays the video's click.
package unnamed;

import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.syrerix.HfmOttPlus.EpisodePlayer;
import com.syrerix.HfmOttPlus.LivePlayer;
import com.syrerix.HfmOttPlus.MoviePlayer;

public class PlayerTouchListener implements View.OnTouchListener {
    public final AppCompatActivity activity;
    public final int kind;

    public PlayerTouchListener(AppCompatActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        boolean released = event.getAction() == MotionEvent.ACTION_UP;
        GestureDetector detector;
        switch (kind) {
            case 0:
                EpisodePlayer episodePlayer = (EpisodePlayer) activity;
                if (released)
                    episodePlayer.volumeOverlayTimer.start();
                detector = episodePlayer.gestureDetector;
                break;
            case 1:
                LivePlayer livePlayer = (LivePlayer) activity;
                if (released)
                    livePlayer.infoBarTimer.start();
                detector = livePlayer.gestureDetector;
                break;
            case 2:
                MoviePlayer moviePlayer = (MoviePlayer) activity;
                if (released)
                    moviePlayer.seekTimer.start();
                detector = moviePlayer.gestureDetector;
                break;
            default:
                if (released)
                    activity.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
                return true;
        }
        if (!detector.onTouchEvent(event))
            return !view.isClickable(); // a video with no click listener takes the whole touch
        view.cancelLongPress();
        view.setPressed(false);
        return true;
    }
}
