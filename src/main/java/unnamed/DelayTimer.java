// SKELETON DelayTimer
package unnamed;

import android.os.CountDownTimer;
import com.syrerix.HfmOttPlus.SerieActivity;

public class DelayTimer extends CountDownTimer {
    public DelayTimer(SerieActivity activity, long millisInFuture, long countDownInterval, int kind) {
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
