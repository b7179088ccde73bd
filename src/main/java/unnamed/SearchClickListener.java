// Search button of a grid: puts focus in the search field and shows the soft keyboard.
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

public class SearchClickListener implements View.OnClickListener {
    public final int kind; // 0 movies, 1 series
    public final EditText text;
    public final ImageView button;

    public SearchClickListener(int kind, EditText text, ImageView button) {
        this.kind = kind;
        this.text = text;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        text.requestFocus();
        ((InputMethodManager) text.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(text, InputMethodManager.SHOW_IMPLICIT);
    }
}
