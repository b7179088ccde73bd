// The default player: ExoPlayer showing the media full screen in its container.
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;

/**
 * Plays one URL through ExoPlayer on a SurfaceView that fills the fragment's view. The player
 * lives from onCreateView to onDestroyView. Calls outside that span are ignored, except that the
 * URL and a seek position are kept and applied when the view is made. onResume plays, and the end
 * of playback is reported to the completion listener.
 */
public class DefaultPlayerFragment extends Fragment implements LivePlayerFragment, Player.Listener {
    public ExoPlayer player;
    public String url;
    public PlayerCompletionListener listener;
    /** A position asked for before the player exists, taken when it is made. */
    public long startPosition;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SurfaceView surfaceView = new SurfaceView(inflater.getContext());
        player = new ExoPlayer.Builder(inflater.getContext()).build();
        player.setVideoSurfaceView(surfaceView);
        player.addListener(this);
        if (url != null)
            setMedia(0, url);
        // The seek comes after setMedia because setting a media item resets the position; 0 is
        // skipped, since it is the start anyway.
        if (startPosition > 0)
            player.seekTo(startPosition);
        return surfaceView;
    }

    @Override
    public void onDestroyView() {
        player.release();
        // After release, null makes every other call a no-op until the view is made again.
        player = null;
        super.onDestroyView();
    }

    @Override
    public void setMedia(int type, String url) {
        this.url = url;
        if (player == null)
            return;
        player.setMediaItem(MediaItem.fromUri(url));
        player.prepare();
        player.play();
    }

    @Override
    public void setPlayerListener(PlayerCompletionListener listener) {
        this.listener = listener;
    }

    /** Also called by the screens right after setMedia: prepares again after a stop and plays. */
    @Override
    public void onResume() {
        super.onResume();
        play();
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        // Only the ended state is passed on, as onCompletion with a null argument; without a
        // listener it is dropped.
        if (state == Player.STATE_ENDED && listener != null)
            listener.onCompletion(null);
    }

    @Override
    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    @Override
    public void play() {
        if (player == null || url == null)
            return;
        // prepare comes first, so a player left idle by stop can play again.
        player.prepare();
        player.play();
    }

    @Override
    public void pause() {
        if (player != null)
            player.pause();
    }

    @Override
    public void stop() {
        if (player != null)
            player.stop();
    }

    @Override
    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        // ExoPlayer reports an unknown duration as a negative value, which is clamped to 0 here,
        // so the progress shows 0.
        return player == null ? 0 : Math.max(0, player.getDuration());
    }

    @Override
    public void setPosition(long position) {
        if (player != null)
            player.seekTo(position);
        else
            startPosition = position;
    }
}
