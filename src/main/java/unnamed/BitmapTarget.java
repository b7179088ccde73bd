// SKELETON BitmapTarget
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import androidx.appcompat.app.AppCompatActivity;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class BitmapTarget extends CustomTarget<Bitmap> {
    public BitmapTarget(AppCompatActivity activity, int kind) {
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // SKELETON: to be written
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
