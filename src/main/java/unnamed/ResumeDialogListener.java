// The episode resume question: kind 1 (ok) plays from the stored position, kind 0 (cancel) from the start, storing 0.
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.syrerix.HfmOttPlus.EpisodePlayer;
import com.syrerix.HfmOttPlus.Global;

public class ResumeDialogListener implements View.OnClickListener {
    public final EpisodePlayer activity;
    public final EpisodeItem item;
    public final AlertDialog dialog;
    public final int kind;

    public ResumeDialogListener(EpisodePlayer activity, EpisodeItem item, AlertDialog dialog, int kind) {
        this.activity = activity;
        this.item = item;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Dismissing comes first for either answer, so the question is closed before playback
        // starts.
        dialog.dismiss();
        // Only kind 1 reads the stored stop point; any other kind starts at 0.
        long position = kind == 1 ? Global.getEpisodeStopped(item.id) : 0;
        // Cancel also overwrites the stored point with 0, so afterwards both the play position and
        // the stored value are 0.
        if (kind == 0)
            Global.setEpisodeStopped(item.id, 0);
        // The link is set, then the fragment's onResume is called directly, and only then the
        // seek, so the position applies to the media just set.
        LivePlayerFragment player = activity.seriesPlayer;
        player.setMedia(activity.type, Global.getEpisodeLink(item.id));
        player.onResume();
        player.setPosition(position);
        // Passing true makes the info bar visible after either answer.
        activity.showControls(true);
    }
}
