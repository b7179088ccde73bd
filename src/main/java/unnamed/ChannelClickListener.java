// Row clicks: a LivePlayer channel (kind 0) is checked and played; a SettingsActivity row (kind 1) shows its section.
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;

import com.syrerix.HfmOttPlus.LivePlayer;
import com.syrerix.HfmOttPlus.R;

/**
 * Handles row clicks for two screens. In LivePlayer it marks the row and plays that channel; in
 * the settings screen it shows the section at the clicked position.
 */
public class ChannelClickListener implements AdapterView.OnItemClickListener {
    public final AppCompatActivity activity;
    public final int kind;

    public ChannelClickListener(AppCompatActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (kind == 0) {
            LivePlayer player = (LivePlayer) activity;
            // The row is checked first, so the highlight moves to the channel being played.
            player.channelList.setItemChecked(position, true);
            player.playChannel(position);
        } else {
            SettingsFragment settings = (SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
            // The container may hold no settings fragment; then the click is dropped.
            if (settings != null)
                settings.showSection(position);
        }
    }
}
