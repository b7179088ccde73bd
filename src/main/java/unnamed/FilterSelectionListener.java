// Year (kind 0) or sort (kind 1) spinner of a grid: the choice narrows or orders the grid with the other filters.
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import androidx.appcompat.app.AppCompatActivity;

public class FilterSelectionListener implements AdapterView.OnItemSelectedListener {
    public final AppCompatActivity activity;
    public final Spinner sort, year;
    public final EditText text;
    public final int kind;

    public FilterSelectionListener(AppCompatActivity activity, Spinner sort, Spinner year, EditText text, int kind) {
        this.activity = activity;
        this.sort = sort;
        this.year = year;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        MovieAdapter.filter(activity, sort, year, text);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
