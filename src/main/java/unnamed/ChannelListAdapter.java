// Rows of the live channel list: number, name and logo of each channel.
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syrerix.HfmOttPlus.LivePlayer;
import com.syrerix.HfmOttPlus.R;

import java.util.ArrayList;

/**
 * Backs the live channel list with the channels list, which is filled from outside, and draws each
 * row from a reused or newly inflated channel_item view.
 */
public class ChannelListAdapter extends BaseAdapter {
    public final LivePlayer activity;
    public final ArrayList<Channel> channels = new ArrayList<>();

    public ChannelListAdapter(LivePlayer activity) {
        this.activity = activity;
    }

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
        // The row position doubles as its id, so ids follow the list order rather than the
        // channel.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row is reused; every field is set again below, so a reused row never shows
        // the previous channel.
        if (view == null)
            view = LayoutInflater.from(activity).inflate(R.layout.channel_item, parent, false);
        Channel channel = channels.get(position);
        ((TextView) view.findViewById(R.id.chn_item_index)).setText(String.valueOf(position + 1));
        ((TextView) view.findViewById(R.id.chn_item_name)).setText(channel.title);
        // Loading into the same ImageView replaces any earlier request for it, and a logo that
        // fails to load falls back to the app logo.
        Glide.with(activity).load(channel.imageUrl).error(R.drawable.logo).into((ImageView) view.findViewById(R.id.chn_item_logo));
        return view;
    }
}
