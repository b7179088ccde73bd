// Live player timers: hide the info bar (kind 0) or the volume/brightness overlay (1); kind 2, once after start,
// puts the focus on the channel list at the playing channel.
package unnamed;

import android.os.CountDownTimer;
import android.view.View;

import com.syrerix.HfmOttPlus.LivePlayer;

public class HideMenuTimer extends CountDownTimer {
    public final LivePlayer activity;
    public final int kind;

    public HideMenuTimer(LivePlayer activity, long millisInFuture, long countDownInterval, int kind) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        if (kind == 0)
            activity.infoBar.setVisibility(View.GONE);
        else if (kind == 1)
            activity.volumeOperationView.setVisibility(View.GONE);
        else {
            activity.channelList.requestFocus();
            activity.channelList.setSelection(Math.max(activity.currentPosition, 0));
        }
    }
}
