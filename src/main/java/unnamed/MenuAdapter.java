// The episode player's season list: one row per season, in the order the episodes bring them, with each season's
// first index in the episode list.
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrerix.HfmOttPlus.EpisodePlayer;
import com.syrerix.HfmOttPlus.R;

import java.util.ArrayList;

public class MenuAdapter extends BaseAdapter {
    public final EpisodePlayer activity;
    public final ArrayList<Integer> seasons = new ArrayList<>();
    public final ArrayList<Integer> firstIndex = new ArrayList<>();

    public MenuAdapter(EpisodePlayer activity, ArrayList<EpisodeItem> episodes) {
        this.activity = activity;
        for (int i = 0; i < episodes.size(); i++) {
            if (!seasons.contains(episodes.get(i).season)) {
                seasons.add(episodes.get(i).season);
                firstIndex.add(i);
            }
        }
    }

    @Override
    public int getCount() {
        return seasons.size();
    }

    @Override
    public Object getItem(int position) {
        return seasons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null)
            view = LayoutInflater.from(activity).inflate(R.layout.setting_list_item, parent, false);
        ((TextView) view).setText("Season " + seasons.get(position));
        return view;
    }
}
