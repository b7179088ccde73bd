// SKELETON HideMenuTimer
package unnamed;

import android.os.CountDownTimer;
import com.syrerix.HfmOttPlus.LivePlayer;

public class HideMenuTimer extends CountDownTimer {
    public HideMenuTimer(LivePlayer activity, long millisInFuture, long countDownInterval, int kind) {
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
