// SKELETON MenuAdapter
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import com.syrerix.HfmOttPlus.EpisodePlayer;
import java.util.ArrayList;

public class MenuAdapter extends BaseAdapter {
    public MenuAdapter(EpisodePlayer activity, ArrayList<EpisodeItem> episodes) {
    }

    @Override
    public int getCount() {
        // SKELETON: to be written
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        return view;
    }
}
