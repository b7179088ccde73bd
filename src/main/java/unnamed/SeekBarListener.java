// Moving the seek bar of the episode (kind 0) or movie (1) player seeks the player to that share of the duration.
package unnamed;

import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import com.syrerix.HfmOttPlus.EpisodePlayer;
import com.syrerix.HfmOttPlus.MoviePlayer;

public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final AppCompatActivity activity;
    public final int kind;

    public SeekBarListener(AppCompatActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Kind 0 takes the EpisodePlayer's fragment; any other kind casts to MoviePlayer, so the
        // activity must match the kind.
        LivePlayerFragment player = kind == 0 ? ((EpisodePlayer) activity).seriesPlayer : ((MoviePlayer) activity).player;
        // Progress set by code arrives with fromUser false and does not seek. A null player means
        // nothing is playing yet. A max of 0 or less would divide by zero below.
        if (!fromUser || player == null || seekBar.getMax() <= 0)
            return;
        // Multiplying before dividing keeps precision: with progress 500 of max 1000 and a
        // duration of 3,725,000 ms, the seek goes to 1,862,500 ms.
        player.setPosition(progress * player.getDuration() / seekBar.getMax());
        if (kind == 0)
            ((EpisodePlayer) activity).showControls(true);
        else
            ((MoviePlayer) activity).showControls();
    }

    /**
     * Seeking happens on each change during the drag, so the start and end of the drag need no
     * work.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
