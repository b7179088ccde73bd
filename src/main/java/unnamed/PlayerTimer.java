// Episode player timers: kind 0 ticks show position, duration and progress, and its end hides the info bar; kind 1's
// end hides the volume/brightness overlay.
package unnamed;

import android.os.CountDownTimer;
import android.view.View;

import com.syrerix.HfmOttPlus.EpisodePlayer;

import java.util.Locale;

public class PlayerTimer extends CountDownTimer {
    public final EpisodePlayer activity;
    public final int kind;

    public PlayerTimer(EpisodePlayer activity, long millisInFuture, long countDownInterval, int kind) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.kind = kind;
    }

    /** ms as H:MM:SS, or MM:SS under an hour. */
    public static String time(long ms) {
        long s = ms / 1000;
        return s >= 3600 ? String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                : String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        LivePlayerFragment player = activity.seriesPlayer;
        if (kind != 0 || player == null)
            return;
        long position = player.getCurrentPosition(), duration = player.getDuration();
        activity.currentTimeView.setText(time(position));
        activity.durationView.setText(time(duration));
        activity.progressBar.setMax(1000);
        activity.progressBar.setProgress(duration > 0 ? (int) (position * 1000 / duration) : 0);
    }

    @Override
    public void onFinish() {
        if (kind == 0)
            activity.hideInfoBar();
        else
            activity.operationVolumeBrightness.setVisibility(View.GONE);
    }
}
