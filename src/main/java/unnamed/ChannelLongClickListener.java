// A long press on a live channel row adds the channel to the favorites, or removes it when it is one.
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.syrerix.HfmOttPlus.Global;
import com.syrerix.HfmOttPlus.LivePlayer;

public class ChannelLongClickListener implements AdapterView.OnItemLongClickListener {
    public final LivePlayer activity;

    public ChannelLongClickListener(LivePlayer activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Channel channel = activity.channelAdapter.channels.get(position);
        boolean favorite = Global.db.isFavoriteChannel(channel);
        if (favorite)
            Global.db.remove("fav_channel", channel.id);
        else
            Global.db.addFavoriteChannel(channel);
        Toast.makeText(activity, channel.title + (favorite ? " removed from favorites" : " added to favorites"), Toast.LENGTH_SHORT).show();
        return true;
    }
}
