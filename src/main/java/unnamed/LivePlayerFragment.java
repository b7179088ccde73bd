// What the live, movie and episode screens call on their player fragment; positions in ms.
package unnamed;

public interface LivePlayerFragment {
    void setMedia(int type, String url);

    void setPlayerListener(PlayerCompletionListener listener);

    void onResume();

    boolean isPlaying();

    void play();

    void pause();

    void stop();

    long getCurrentPosition();

    long getDuration();

    void setPosition(long position);
}
