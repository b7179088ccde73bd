// Search field of the movies (kind 0) or series (1) grid: the typed text narrows the grid with the spinners' choices.
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Spinner;
import androidx.appcompat.app.AppCompatActivity;

public class SearchTextWatcher implements TextWatcher {
    public final AppCompatActivity activity;
    /**
     * These two spinners become the rating and year arguments of MovieAdapter.filter, the same
     * places SearchKeyListener fills from filter_rating and filter_year.
     */
    public final Spinner sort, year;
    public final EditText text;
    public final int kind;

    public SearchTextWatcher(AppCompatActivity activity, Spinner sort, Spinner year, EditText text, int kind) {
        this.activity = activity;
        this.sort = sort;
        this.year = year;
        this.text = text;
        this.kind = kind;
    }

    /**
     * Only the finished text matters, so the hooks before and during the change stay empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit, so each typed, deleted or pasted character filters again; the
        // text is read from the text field, not from s.
        MovieAdapter.filter(activity, sort, year, text);
    }
}
