// SKELETON ChannelLongClickListener
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import com.syrerix.HfmOttPlus.LivePlayer;

public class ChannelLongClickListener implements AdapterView.OnItemLongClickListener {
    public ChannelLongClickListener(LivePlayer activity) {
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // SKELETON: to be written
        return false;
    }
}
