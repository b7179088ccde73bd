// SKELETON ChannelKeyListener
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;

public class ChannelKeyListener implements View.OnKeyListener {
    public ChannelKeyListener(AppCompatActivity activity, int kind) {
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // SKELETON: to be written
        return false;
    }
}
