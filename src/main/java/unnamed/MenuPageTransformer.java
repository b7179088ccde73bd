// Makes the centred carousel page stand out: full size and opacity at position 0, smaller and dimmer towards |position| 1.
package unnamed;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class MenuPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        // ViewPager counts from its left edge, the carousels centre the page between paddings.
        if (page.getParent() instanceof ViewPager) {
            ViewPager pager = (ViewPager) page.getParent();
            int client = pager.getMeasuredWidth() - pager.getPaddingLeft() - pager.getPaddingRight();
            if (client > 0)
                position -= (float) pager.getPaddingLeft() / client;
        }
        float off = Math.min(1f, Math.abs(position));
        page.setScaleX(1f - 0.25f * off);
        page.setScaleY(1f - 0.25f * off);
        page.setAlpha(1f - 0.5f * off);
    }
}
