// Carousel pages: a menu_page per category of MenuActivity (kind 0) or SubMenuActivity (kind 1).
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.syrerix.HfmOttPlus.MenuActivity;
import com.syrerix.HfmOttPlus.R;
import com.syrerix.HfmOttPlus.SubMenuActivity;

import java.util.ArrayList;

/**
 * The adapter keeps a reference to the activity's category list rather than a copy; ViewPager only
 * sees changes to that list after notifyDataSetChanged.
 */
public class MenuPagerAdapter extends PagerAdapter {
    public final ArrayList<Category> categories;

    public MenuPagerAdapter(AppCompatActivity activity, int kind) {
        // Kind 0 casts to MenuActivity, any other kind to SubMenuActivity.
        categories = kind == 0 ? ((MenuActivity) activity).categories : ((SubMenuActivity) activity).categories;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page is inflated without attaching and then added by hand; the view itself is
        // returned as the page's key object.
        View page = LayoutInflater.from(container.getContext()).inflate(R.layout.menu_page, container, false);
        ((TextView) page.findViewById(R.id.page_title)).setText(categories.get(position).name);
        ((ImageView) page.findViewById(R.id.page_image)).setImageResource(R.drawable.logo);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key object is the page view, so removing it takes the page off the container.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key is the page itself, so an identity check matches a view to its page.
        return view == object;
    }
}
