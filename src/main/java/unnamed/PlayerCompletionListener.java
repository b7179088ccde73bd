// The end of the media in a player fragment: kind 0 plays the next episode, kind 1 ends the movie.
package unnamed;

import android.media.MediaPlayer;

import com.syrerix.HfmOttPlus.EpisodePlayer;
import com.syrerix.HfmOttPlus.Global;
import com.syrerix.HfmOttPlus.MoviePlayer;

public class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    public final Object activity;
    public final int kind;

    public PlayerCompletionListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (kind == 0) {
            EpisodePlayer player = (EpisodePlayer) activity;
            int next = player.currentIndex + 1;
            if (next < player.episodeAdapter.items.size()) {
                player.episodeList.setSelection(next);
                player.episodeList.setItemChecked(next, true);
                player.playEpisode(next);
            }
        } else {
            // A movie watched to its end has no resume point.
            MoviePlayer player = (MoviePlayer) activity;
            Global.setMovieStopped(player.movie.id, 0);
            player.finish();
        }
    }
}
