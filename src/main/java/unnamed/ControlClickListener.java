// SKELETON ControlClickListener
package unnamed;

import android.view.View;
import com.syrerix.HfmOttPlus.MoviePlayer;

public class ControlClickListener implements View.OnClickListener {
    public ControlClickListener(MoviePlayer activity, int kind) {
    }

    @Override
    public void onClick(View view) {
        // SKELETON: to be written
    }
}
