// Rows of the episode player's lists: kind 0 an episode row plays it, kind 1 a season row moves the episode list to
// that season's first episode.
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.syrerix.HfmOttPlus.EpisodePlayer;

public class EpisodeItemClickListener implements AdapterView.OnItemClickListener {
    public final EpisodePlayer activity;
    public final int kind;

    public EpisodeItemClickListener(EpisodePlayer activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (kind == 0) {
            activity.episodeList.setItemChecked(position, true);
            activity.playEpisode(position);
        } else {
            activity.seasonList.setItemChecked(position, true);
            activity.episodeList.setSelection(activity.menuAdapter.firstIndex.get(position));
            activity.episodeList.requestFocus();
        }
    }
}
