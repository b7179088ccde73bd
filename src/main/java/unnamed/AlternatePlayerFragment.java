// The alternate player: the platform's VideoView (MediaPlayer) showing the media full screen in its container.
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

public class AlternatePlayerFragment extends Fragment implements LivePlayerFragment {
    public VideoView videoView;
    public String url;
    public PlayerCompletionListener listener;
    /** False until the media is opened, and again after stop. */
    public boolean opened;
    /** A position asked for before the view exists, taken when it is made. */
    public long startPosition;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        videoView = new VideoView(inflater.getContext());
        videoView.setOnCompletionListener(listener);
        if (url != null)
            setMedia(0, url);
        if (startPosition > 0)
            videoView.seekTo((int) startPosition);
        return videoView;
    }

    @Override
    public void onDestroyView() {
        videoView.stopPlayback();
        videoView = null;
        super.onDestroyView();
    }

    @Override
    public void setMedia(int type, String url) {
        this.url = url;
        opened = false;
        play();
    }

    @Override
    public void setPlayerListener(PlayerCompletionListener listener) {
        this.listener = listener;
        if (videoView != null)
            videoView.setOnCompletionListener(listener);
    }

    /** Also called by the screens right after setMedia: opens the media again after a stop and plays. */
    @Override
    public void onResume() {
        super.onResume();
        play();
    }

    @Override
    public boolean isPlaying() {
        return videoView != null && videoView.isPlaying();
    }

    @Override
    public void play() {
        if (videoView == null || url == null)
            return;
        if (!opened)
            videoView.setVideoURI(Uri.parse(url));
        opened = true;
        videoView.start();
    }

    @Override
    public void pause() {
        if (videoView != null)
            videoView.pause();
    }

    @Override
    public void stop() {
        if (videoView != null)
            videoView.stopPlayback();
        opened = false;
    }

    @Override
    public long getCurrentPosition() {
        return videoView == null ? 0 : videoView.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return videoView == null ? 0 : Math.max(0, videoView.getDuration());
    }

    @Override
    public void setPosition(long position) {
        if (videoView != null)
            videoView.seekTo((int) position);
        else
            startPosition = position;
    }
}
