// Episode player timers: kind 0 ticks show position, duration and progress, and its end hides the info bar; kind 1's
// end hides the volume/brightness overlay.
package unnamed;

import android.os.CountDownTimer;
import android.view.View;

import com.syrerix.HfmOttPlus.EpisodePlayer;

public class PlayerTimer extends CountDownTimer {
    public final EpisodePlayer activity;
    public final int kind;

    public PlayerTimer(EpisodePlayer activity, long millisInFuture, long countDownInterval, int kind) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (kind == 0 && activity.seriesPlayer != null)
            CountdownTimer.showProgress(activity.seriesPlayer, activity.currentTimeView, activity.durationView, activity.progressBar);
    }

    @Override
    public void onFinish() {
        if (kind == 0)
            activity.hideInfoBar();
        else
            activity.operationVolumeBrightness.setVisibility(View.GONE);
    }
}
