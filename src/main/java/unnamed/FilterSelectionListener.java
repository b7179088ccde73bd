// SKELETON FilterSelectionListener
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import androidx.appcompat.app.AppCompatActivity;

public class FilterSelectionListener implements AdapterView.OnItemSelectedListener {
    public FilterSelectionListener(AppCompatActivity activity, Spinner sort, Spinner year, EditText text, int kind) {
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // SKELETON: to be written
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
