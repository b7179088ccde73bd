// SKELETON SeekBarListener
package unnamed;

import android.widget.SeekBar;
import androidx.appcompat.app.AppCompatActivity;

public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public SeekBarListener(AppCompatActivity activity, int kind) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // SKELETON: to be written
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
