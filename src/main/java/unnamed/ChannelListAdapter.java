// SKELETON ChannelListAdapter
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import com.syrerix.HfmOttPlus.LivePlayer;
import java.util.ArrayList;

public class ChannelListAdapter extends BaseAdapter {
    public ChannelListAdapter(LivePlayer activity) {
    }

    public final ArrayList<Channel> channels = new ArrayList<>();

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public Object getItem(int position) {
        return channels.get(position);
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
