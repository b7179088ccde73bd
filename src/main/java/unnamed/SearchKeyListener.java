// SKELETON SearchKeyListener
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.appcompat.app.AppCompatActivity;

public class SearchKeyListener implements View.OnKeyListener {
    public SearchKeyListener(int kind, EditText text, ImageView button, AppCompatActivity activity) {
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // SKELETON: to be written
        return false;
    }
}
