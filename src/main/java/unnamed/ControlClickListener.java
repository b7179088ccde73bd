// The movie player's buttons do what the keys do: play/pause (kind 0), back (1) or forward (2) 15 s, showing the controls.
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.syrerix.HfmOttPlus.MoviePlayer;

public class ControlClickListener implements View.OnClickListener {
    public final MoviePlayer activity;
    public final int kind;

    public ControlClickListener(MoviePlayer activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (activity.player == null)
            return;
        int key = kind == 0 ? KeyEvent.KEYCODE_DPAD_CENTER : kind == 1 ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT;
        activity.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
    }
}
