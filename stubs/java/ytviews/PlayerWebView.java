// Stand-in for android-youtube-player's WebViewYouTubePlayer under the first commit's name
// ytviews.PlayerWebView: the WebView that hosts the player. It loads no page (it plays nothing);
// once initialized its player reports ready to the listeners.
package ytviews;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.FullscreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;

import options.PlayerOptions;

public class PlayerWebView extends WebView {

    public final PlayerController youTubePlayer = new PlayerController();
    /** Told when the page's video enters or leaves full screen. */
    public FullscreenListener fullscreenListener;
    @Nullable
    private PlayerOptions playerOptions;

    public PlayerWebView(Context context) {
        this(context, null);
    }

    public PlayerWebView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        fullscreenListener = new FullscreenListener() {
            @Override
            public void onEnterFullscreen(android.view.View fullscreenView, kotlin.jvm.functions.Function0<kotlin.Unit> exitFullscreen) {
            }

            @Override
            public void onExitFullscreen() {
            }
        };
    }

    /** Sets up the player with its options and listener; the player then reports ready. */
    public void initialize(YouTubePlayerListener listener, PlayerOptions playerOptions) {
        this.playerOptions = playerOptions;
        youTubePlayer.addListener(listener);
        youTubePlayer.notifyReady();
    }

    @Nullable
    public PlayerOptions getPlayerOptions() {
        return playerOptions;
    }
}
