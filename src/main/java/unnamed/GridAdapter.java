// SKELETON GridAdapter
package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import java.util.ArrayList;

public class GridAdapter extends MovieAdapter {
    public GridAdapter(AppCompatActivity context, ArrayList all) {
        super(context, all);
    }
}
