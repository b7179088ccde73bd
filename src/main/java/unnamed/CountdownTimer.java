// Movie player timers: kind 0 shows the position, duration and seek bar while the info bar is up and hides the bar at
// the end; kind 1 hides the volume/brightness overlay.
package unnamed;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.syrerix.HfmOttPlus.MoviePlayer;

import java.util.Locale;

public class CountdownTimer extends CountDownTimer {
    public final MoviePlayer activity;
    public final int kind;

    public CountdownTimer(MoviePlayer activity, long millisInFuture, long countDownInterval, int kind) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.kind = kind;
    }

    /** H:MM:SS from an hour up, else MM:SS. */
    public static String time(long ms) {
        long s = Math.max(0, ms / 1000);
        return s >= 3600 ? String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                : String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    /** Shows a player's position and duration and its seek bar, on the scale shared by both players: 0..1000 over the duration. */
    public static void showProgress(LivePlayerFragment player, TextView currentTimeView, TextView durationView, SeekBar progressBar) {
        long position = player.getCurrentPosition(), duration = player.getDuration();
        currentTimeView.setText(time(position));
        durationView.setText(time(duration));
        progressBar.setMax(1000);
        progressBar.setProgress(duration > 0 ? (int) (position * 1000 / duration) : 0);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (kind == 0 && activity.player != null)
            showProgress(activity.player, activity.currentTimeView, activity.durationView, activity.progressBar);
    }

    @Override
    public void onFinish() {
        if (kind == 0)
            activity.infoBar.setVisibility(View.GONE);
        else
            activity.operationView.setVisibility(View.GONE);
    }
}
