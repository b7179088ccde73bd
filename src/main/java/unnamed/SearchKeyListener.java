// Search field keys: ENTER or DPAD_CENTER applies the search, hides the keyboard and moves focus to the grid.
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import androidx.appcompat.app.AppCompatActivity;

import com.syrerix.HfmOttPlus.MovieActivity;
import com.syrerix.HfmOttPlus.R;
import com.syrerix.HfmOttPlus.SerieActivity;

public class SearchKeyListener implements View.OnKeyListener {
    public final int kind; // 0 movies, 1 series
    public final EditText text;
    public final ImageView button;
    /**
     * When kind is 0 the activity must be a MovieActivity, otherwise a SerieActivity, because the
     * focus step casts it by kind to reach its recyclerView; a mismatch throws ClassCastException.
     */
    public final AppCompatActivity activity;

    public SearchKeyListener(int kind, EditText text, ImageView button, AppCompatActivity activity) {
        this.kind = kind;
        this.text = text;
        this.button = button;
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Every other key returns false, so the field still types letters and moves focus as
        // usual.
        if (keyCode != KeyEvent.KEYCODE_ENTER && keyCode != KeyEvent.KEYCODE_DPAD_CENTER)
            return false;
        // Only the DOWN half runs the search; the UP half of the same press is still consumed
        // below, so one press filters once. The filter takes the rating and year spinners, looked
        // up by id, with the current text, as SearchTextWatcher does on each edit. Then the
        // keyboard is hidden and focus goes to the grid.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            MovieAdapter.filter(activity, (Spinner) activity.findViewById(R.id.filter_rating),
                    (Spinner) activity.findViewById(R.id.filter_year), text);
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(text.getWindowToken(), 0);
            (kind == 0 ? ((MovieActivity) activity).recyclerView : ((SerieActivity) activity).recyclerView).requestFocus();
        }
        // Returning true for both halves keeps ENTER and DPAD_CENTER from reaching the field's own
        // handling.
        return true;
    }
}
