// SKELETON SearchTextWatcher
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Spinner;
import androidx.appcompat.app.AppCompatActivity;

public class SearchTextWatcher implements TextWatcher {
    public SearchTextWatcher(AppCompatActivity activity, Spinner sort, Spinner year, EditText text, int kind) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // SKELETON: to be written
    }
}
