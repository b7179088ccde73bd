// SKELETON SearchClickListener
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

public class SearchClickListener implements View.OnClickListener {
    public SearchClickListener(int kind, EditText text, ImageView button) {
    }

    @Override
    public void onClick(View view) {
        // SKELETON: to be written
    }
}
