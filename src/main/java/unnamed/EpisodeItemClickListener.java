// SKELETON EpisodeItemClickListener
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import com.syrerix.HfmOttPlus.EpisodePlayer;

public class EpisodeItemClickListener implements AdapterView.OnItemClickListener {
    public EpisodeItemClickListener(EpisodePlayer activity, int kind) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // SKELETON: to be written
    }
}
