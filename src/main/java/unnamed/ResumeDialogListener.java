// SKELETON ResumeDialogListener
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import com.syrerix.HfmOttPlus.EpisodePlayer;

public class ResumeDialogListener implements View.OnClickListener {
    public ResumeDialogListener(EpisodePlayer activity, EpisodeItem item, AlertDialog dialog, int kind) {
    }

    @Override
    public void onClick(View view) {
        // SKELETON: to be written
    }
}
