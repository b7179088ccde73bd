// SKELETON ResumeDialogListener2
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import com.syrerix.HfmOttPlus.MoviePlayer;

public class ResumeDialogListener2 implements View.OnClickListener {
    public ResumeDialogListener2(MoviePlayer activity, AlertDialog dialog, int kind) {
    }

    @Override
    public void onClick(View view) {
        // SKELETON: to be written
    }
}
