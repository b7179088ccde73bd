// Keys on a player's lists: between the season (kind 0) and episode (1) lists, and out of the live channel list (2).
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.syrerix.HfmOttPlus.EpisodePlayer;
import com.syrerix.HfmOttPlus.LivePlayer;

/**
 * Moves focus between a series player's season and episode lists with left and right. In the live
 * player, right hides the channel menu and shows the info bar.
 */
public class ChannelKeyListener implements View.OnKeyListener {
    public final AppCompatActivity activity;
    public final int kind;

    public ChannelKeyListener(AppCompatActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Key-up events are left alone, so each press acts once, on the down.
        if (event.getAction() != KeyEvent.ACTION_DOWN)
            return false;
        if (kind == 0 && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
            ((EpisodePlayer) activity).episodeList.requestFocus();
        else if (kind == 1 && keyCode == KeyEvent.KEYCODE_DPAD_LEFT)
            ((EpisodePlayer) activity).seasonList.requestFocus();
        else if (kind == 2 && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            LivePlayer player = (LivePlayer) activity;
            player.leftMenu.setVisibility(View.GONE);
            player.showInfoBar();
        } else
            return false;
        // Handled keys are consumed; any other key or kind returns false, so the lists still
        // scroll up and down.
        return true;
    }
}
