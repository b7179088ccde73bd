// SKELETON GestureListener
package unnamed;

import android.view.GestureDetector;
import androidx.appcompat.app.AppCompatActivity;

public class GestureListener extends GestureDetector.SimpleOnGestureListener {
    public GestureListener(AppCompatActivity activity, int kind) {
    }
}
