// SKELETON EpisodeClickListener
package unnamed;

import android.view.View;
import com.syrerix.HfmOttPlus.EpisodePlayer;

public class EpisodeClickListener implements View.OnClickListener {
    public EpisodeClickListener(EpisodePlayer activity, int kind) {
    }

    @Override
    public void onClick(View view) {
        // SKELETON: to be written
    }
}
