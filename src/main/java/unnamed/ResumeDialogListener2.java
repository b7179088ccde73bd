// The movie resume offer: yes (kind 0) plays from the stored stop position, no (1) from the start and forgets it.
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.syrerix.HfmOttPlus.Global;
import com.syrerix.HfmOttPlus.MoviePlayer;

public class ResumeDialogListener2 implements View.OnClickListener {
    public final MoviePlayer activity;
    public final AlertDialog dialog;
    public final int kind;

    public ResumeDialogListener2(MoviePlayer activity, AlertDialog dialog, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        int id = activity.movie.id;
        if (kind != 0)
            Global.setMovieStopped(id, 0);
        activity.player.setMedia(activity.movieType, Global.getMovieLink(id));
        activity.player.onResume();
        activity.player.setPosition(Global.getMovieStopped(id));
        activity.showControls();
    }
}
