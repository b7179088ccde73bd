// SKELETON MenuPagerAdapter
package unnamed;

import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

public class MenuPagerAdapter extends PagerAdapter {
    public MenuPagerAdapter(AppCompatActivity activity, int kind) {
    }

    @Override
    public int getCount() {
        // SKELETON: to be written
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
