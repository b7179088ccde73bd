// Clicks that play: a tap on the live video toggles the channel list (kind 0); Play on the movie (1) or serie (2)
// details opens its player with the same extras.
package unnamed;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.syrerix.HfmOttPlus.EpisodePlayer;
import com.syrerix.HfmOttPlus.MoviePlayer;

public class PlayClickListener implements View.OnClickListener {
    public final AppCompatActivity activity;
    public final int kind;

    public PlayClickListener(AppCompatActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
            return;
        }
        Intent intent = new Intent(activity, kind == 1 ? MoviePlayer.class : EpisodePlayer.class);
        intent.putExtras(activity.getIntent());
        activity.startActivity(intent);
    }
}
