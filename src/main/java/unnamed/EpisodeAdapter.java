// SKELETON EpisodeAdapter
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import com.syrerix.HfmOttPlus.EpisodePlayer;
import java.util.ArrayList;

public class EpisodeAdapter extends BaseAdapter {
    public EpisodeAdapter(EpisodePlayer activity) {
    }

    public final ArrayList<EpisodeItem> items = new ArrayList<>();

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
        // SKELETON: to be written
        return view;
    }
}
