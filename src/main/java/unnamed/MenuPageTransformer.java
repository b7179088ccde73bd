// SKELETON MenuPageTransformer
package unnamed;

import android.view.View;
import androidx.viewpager.widget.ViewPager;

public class MenuPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        // SKELETON: to be written
    }
}
