// Episode player controls: kind 0 next episode, 1 play/pause, 2 tap on the video (menu/info bar as ENTER), 3 previous.
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.syrerix.HfmOttPlus.EpisodePlayer;

public class EpisodeClickListener implements View.OnClickListener {
    public final EpisodePlayer activity;
    public final int kind;

    public EpisodeClickListener(EpisodePlayer activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        EpisodePlayer p = activity;
        switch (kind) {
            case 1:
                if (p.seriesPlayer == null)
                    return;
                if (p.seriesPlayer.isPlaying())
                    p.seriesPlayer.pause();
                else
                    p.seriesPlayer.play();
                p.showControls(true);
                break;
            case 2:
                p.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
                break;
            default:
                // Nothing before the first row, after the last, or before any episode was chosen.
                int to = p.currentIndex + (kind == 0 ? 1 : -1);
                if (p.currentIndex != -1 && to >= 0 && to < p.episodeList.getCount()) {
                    p.episodeList.setSelection(to);
                    p.episodeList.setItemChecked(to, true);
                    p.playEpisode(to);
                }
        }
    }
}
