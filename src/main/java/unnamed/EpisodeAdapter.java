// The episode player's episode list: one row per episode of the serie, "number. name".
package unnamed;

import android.widget.ArrayAdapter;

import com.syrerix.HfmOttPlus.EpisodePlayer;
import com.syrerix.HfmOttPlus.R;

import java.util.ArrayList;

public class EpisodeAdapter extends ArrayAdapter<EpisodeItem> {
    public final ArrayList<EpisodeItem> items;

    public EpisodeAdapter(EpisodePlayer activity) {
        this(activity, new ArrayList<>());
    }

    private EpisodeAdapter(EpisodePlayer activity, ArrayList<EpisodeItem> items) {
        super(activity, R.layout.setting_list_item, items);
        this.items = items;
    }
}
