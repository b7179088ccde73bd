// One-shot delay on the series grid: kind 4 puts focus on the grid once the screen is up.
package unnamed;

import android.os.CountDownTimer;
import com.syrerix.HfmOttPlus.SerieActivity;

public class DelayTimer extends CountDownTimer {
    public final SerieActivity activity;
    public final int kind;

    public DelayTimer(SerieActivity activity, long millisInFuture, long countDownInterval, int kind) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        switch (kind) {
            case 4:
                activity.recyclerView.requestFocus();
                break;
        }
    }
}
