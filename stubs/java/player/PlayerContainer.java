// Stand-in for android-youtube-player's LegacyYouTubePlayerView under the first commit's name
// player.PlayerContainer: the frame that holds the web player (child 0) and the player UI.
package player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;

import options.PlayerOptions;
import ytviews.PlayerWebView;

public class PlayerContainer extends FrameLayout {

    public final PlayerWebView webViewYouTubePlayer;
    private boolean isYouTubePlayerReady;
    private boolean initialized;

    public PlayerContainer(Context context) {
        this(context, null);
    }

    public PlayerContainer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        webViewYouTubePlayer = new PlayerWebView(context);
        addView(webViewYouTubePlayer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Initializes the web player once: the listener is told when it is ready and, with a video id,
     * the video is cued.
     */
    public void initialize(YouTubePlayerListener youTubePlayerListener, boolean handleNetworkEvents,
                           PlayerOptions playerOptions, @Nullable String videoId) {
        if (initialized) {
            throw new IllegalStateException("This YouTubePlayerView has already been initialized.");
        }
        initialized = true;
        // handleNetworkEvents is ignored here, unlike LegacyYouTubePlayerView, which with true
        // registers a listener for network changes.
        webViewYouTubePlayer.youTubePlayer.addListener(new ytlisteners.PlayerListenerAdapter() {
            @Override
            public void onReady(ytplayer.VideoPlayer youTubePlayer) {
                isYouTubePlayerReady = true;
                if (videoId != null) {
                    youTubePlayer.cueVideo(videoId, 0f);
                }
                youTubePlayer.removeListener(this);
            }
        });
        webViewYouTubePlayer.initialize(youTubePlayerListener, playerOptions);
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isYouTubePlayerReady() {
        return isYouTubePlayerReady;
    }

    /** Releases the web view. */
    public void release() {
        removeView(webViewYouTubePlayer);
        webViewYouTubePlayer.removeAllViews();
        webViewYouTubePlayer.destroy();
    }
}
