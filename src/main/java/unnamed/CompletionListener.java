// The end of the splash clip opens the login screen and closes the splash.
package unnamed;

import android.content.Intent;
import android.media.MediaPlayer;

import com.syrerix.HfmOttPlus.LoginActivity;
import com.syrerix.HfmOttPlus.SplashActivity;

public class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final SplashActivity activity;

    public CompletionListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        activity.startActivity(new Intent(activity.getApplicationContext(), LoginActivity.class));
        activity.finish();
    }
}
