// Stand-in for android-youtube-player's YouTubePlayerImpl under the first commit's name
// ytviews.PlayerController: the player behind the web view. It keeps the video id and state and
// tells its listeners, on the main thread; it plays nothing.
package ytviews;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;

import java.util.LinkedHashSet;
import java.util.Set;

import ytplayer.VideoPlayer;

public final class PlayerController implements VideoPlayer {

    public final Set<YouTubePlayerListener> listeners = new LinkedHashSet<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    @Nullable
    private String videoId;
    private PlayerConstants.PlayerState state = PlayerConstants.PlayerState.UNSTARTED;
    private float currentSecond;

    @Nullable
    public String getVideoId() {
        return videoId;
    }

    public PlayerConstants.PlayerState getState() {
        return state;
    }

    public float getCurrentSecond() {
        return currentSecond;
    }

    /** Tells the listeners the player is ready. */
    void notifyReady() {
        // onReady goes out only through notifyReady; the library sends it when the web player
        // loads.
        mainHandler.post(() -> {
            for (YouTubePlayerListener listener : snapshot()) {
                listener.onReady(this);
            }
        });
    }

    @Override
    public void loadVideo(String videoId, float startSeconds) {
        setVideo(videoId, startSeconds, PlayerConstants.PlayerState.PLAYING);
    }

    @Override
    public void cueVideo(String videoId, float startSeconds) {
        setVideo(videoId, startSeconds, PlayerConstants.PlayerState.VIDEO_CUED);
    }

    private void setVideo(String videoId, float startSeconds, PlayerConstants.PlayerState newState) {
        // Load jumps straight to PLAYING and cue to VIDEO_CUED; no buffering states are reported.
        mainHandler.post(() -> {
            this.videoId = videoId;
            this.currentSecond = startSeconds;
            for (YouTubePlayerListener listener : snapshot()) {
                listener.onVideoId(this, videoId);
            }
            setState(newState);
        });
    }

    @Override
    public void play() {
        mainHandler.post(() -> {
            if (videoId != null) {
                setState(PlayerConstants.PlayerState.PLAYING);
            }
        });
    }

    @Override
    public void pause() {
        mainHandler.post(() -> {
            if (state == PlayerConstants.PlayerState.PLAYING) {
                setState(PlayerConstants.PlayerState.PAUSED);
            }
        });
    }

    @Override
    public void seekTo(float time) {
        mainHandler.post(() -> {
            currentSecond = time;
            for (YouTubePlayerListener listener : snapshot()) {
                listener.onCurrentSecond(this, time);
            }
        });
    }

    @Override
    public boolean addListener(YouTubePlayerListener listener) {
        return listeners.add(listener);
    }

    @Override
    public boolean removeListener(YouTubePlayerListener listener) {
        return listeners.remove(listener);
    }

    private void setState(PlayerConstants.PlayerState newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        for (YouTubePlayerListener listener : snapshot()) {
            listener.onStateChange(this, newState);
        }
    }

    private YouTubePlayerListener[] snapshot() {
        return listeners.toArray(new YouTubePlayerListener[0]);
    }
}
