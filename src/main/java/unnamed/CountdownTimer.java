// SKELETON CountdownTimer
package unnamed;

import android.os.CountDownTimer;
import com.syrerix.HfmOttPlus.MoviePlayer;

public class CountdownTimer extends CountDownTimer {
    public CountdownTimer(MoviePlayer activity, long millisInFuture, long countDownInterval, int kind) {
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
