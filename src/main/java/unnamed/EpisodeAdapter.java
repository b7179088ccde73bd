// The episode player's episode list: one row per episode of the serie, "number. name".
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrerix.HfmOttPlus.EpisodePlayer;
import com.syrerix.HfmOttPlus.R;

import java.util.ArrayList;

public class EpisodeAdapter extends BaseAdapter {
    public final EpisodePlayer activity;
    public final ArrayList<EpisodeItem> items = new ArrayList<>();

    public EpisodeAdapter(EpisodePlayer activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null)
            view = LayoutInflater.from(activity).inflate(R.layout.setting_list_item, parent, false);
        ((TextView) view).setText(items.get(position).toString());
        return view;
    }
}
