// SKELETON PlayerTimer
package unnamed;

import android.os.CountDownTimer;
import com.syrerix.HfmOttPlus.EpisodePlayer;

public class PlayerTimer extends CountDownTimer {
    public PlayerTimer(EpisodePlayer activity, long millisInFuture, long countDownInterval, int kind) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // SKELETON: to be written
    }
}
