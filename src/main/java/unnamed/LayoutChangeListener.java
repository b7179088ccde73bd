// Layout changes of the splash video: the clip goes on playing in its new bounds.
package unnamed;

import android.view.View;
import android.widget.VideoView;

public class LayoutChangeListener implements View.OnLayoutChangeListener {
    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        VideoView videoView = (VideoView) view;
        if (!videoView.isPlaying())
            videoView.start();
    }
}
