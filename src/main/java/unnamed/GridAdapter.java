// The series grid: MovieAdapter's cells and filters, opening SerieDetailsActivity and the serie favorites dialog.
package unnamed;

import androidx.appcompat.app.AppCompatActivity;

import com.syrerix.HfmOttPlus.SerieActivity;
import com.syrerix.HfmOttPlus.SerieDetailsActivity;

import java.util.ArrayList;

public class GridAdapter extends MovieAdapter {
    public GridAdapter(AppCompatActivity context, ArrayList all) {
        super(context, all);
        kind = 1;
    }

    @Override
    public void open(Movie m) {
        SerieActivity a = (SerieActivity) context;
        start(SerieDetailsActivity.class, 3, "SERIE_ID", m.id, a.categoryId, a.subCategoryId);
    }
}
