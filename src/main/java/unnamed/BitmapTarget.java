// Glide target of a details screen's backdrop: kind 0 MovieDetailsActivity, 1 SerieDetailsActivity.
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import androidx.appcompat.app.AppCompatActivity;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.syrerix.HfmOttPlus.MovieDetailsActivity;
import com.syrerix.HfmOttPlus.SerieDetailsActivity;

/**
 * Puts a bitmap loaded by Glide into the backdrop view of a movie or series details screen, and
 * sets that view back to the placeholder when Glide clears the load.
 */
public class BitmapTarget extends CustomTarget<Bitmap> {
    public final AppCompatActivity activity;
    public final int kind;

    public BitmapTarget(AppCompatActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        view().setImageBitmap(resource);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        view().setImageDrawable(placeholder); // Glide takes the bitmap back
    }

    /**
     * Any kind but 0 is read as the series screen; the activity must be of the matching class, or
     * the cast throws.
     */
    ImageView view() {
        return kind == 0 ? ((MovieDetailsActivity) activity).backgroundView : ((SerieDetailsActivity) activity).backgroundView;
    }
}
