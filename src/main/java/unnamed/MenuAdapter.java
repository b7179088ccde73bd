// The episode player's season list: one row per season, in the order the episodes bring them, with each season's
// first index in the episode list.
package unnamed;

import android.widget.ArrayAdapter;

import com.syrerix.HfmOttPlus.EpisodePlayer;
import com.syrerix.HfmOttPlus.R;

import java.util.ArrayList;

public class MenuAdapter extends ArrayAdapter<String> {
    public final ArrayList<Integer> seasons = new ArrayList<>();
    public final ArrayList<Integer> firstIndex = new ArrayList<>();

    public MenuAdapter(EpisodePlayer activity, ArrayList<EpisodeItem> episodes) {
        super(activity, R.layout.setting_list_item);
        for (int i = 0; i < episodes.size(); i++) {
            if (!seasons.contains(episodes.get(i).season)) {
                seasons.add(episodes.get(i).season);
                firstIndex.add(i);
                add("Season " + episodes.get(i).season);
            }
        }
    }
}
