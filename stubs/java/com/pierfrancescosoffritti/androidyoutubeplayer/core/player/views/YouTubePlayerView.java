// Stand-in for android-youtube-player's YouTubePlayerView: the view the trailer screen shows. It
// holds the web player container (v), follows the screen's lifecycle (pause on stop, release on
// destroy) and initializes itself unless automatic initialization (w) is turned off before it is
// attached. It keeps the video id and reports ready to its listeners; it plays nothing.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;

import builders.PlayerVarsBuilder;
import options.PlayerOptions;
import player.PlayerContainer;

public class YouTubePlayerView extends FrameLayout implements LifecycleEventObserver {

    private static final String RES_AUTO = "http://schemas.android.com/apk/res-auto";

    /** The legacy player view that holds the web player. */
    public final PlayerContainer v;
    /** Whether the view initializes itself (enableAutomaticInitialization). */
    public boolean w;
    @Nullable
    private final String videoId;
    private final boolean autoPlay;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        v = new PlayerContainer(context);
        addView(v, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Reads only enableAutomaticInitialization, videoId and autoPlay, whereas the library also
        // reads handleNetworkEvents.
        w = attrs == null || attrs.getAttributeBooleanValue(RES_AUTO, "enableAutomaticInitialization", true);
        videoId = attrs == null ? null : attrs.getAttributeValue(RES_AUTO, "videoId");
        autoPlay = attrs != null && attrs.getAttributeBooleanValue(RES_AUTO, "autoPlay", false);
    }

    public void setEnableAutomaticInitialization(boolean enable) {
        this.w = enable;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (w && !v.isInitialized()) {
            v.initialize(new ytlisteners.PlayerListenerAdapter() {
                @Override
                public void onReady(ytplayer.VideoPlayer youTubePlayer) {
                    if (videoId != null && autoPlay) {
                        youTubePlayer.loadVideo(videoId, 0f);
                    }
                }
            }, true, new PlayerOptions(new PlayerVarsBuilder(0).value), autoPlay ? null : videoId);
        }
    }

    /** Initializes the view by hand; only allowed with automatic initialization turned off. */
    public void initialize(YouTubePlayerListener youTubePlayerListener, PlayerOptions playerOptions) {
        if (w) {
            throw new IllegalStateException("YouTubePlayerView: If you want to initialize this view manually, you need to set 'enableAutomaticInitialization' to false.");
        }
        v.initialize(youTubePlayerListener, true, playerOptions, null);
    }

    public void initialize(YouTubePlayerListener youTubePlayerListener) {
        initialize(youTubePlayerListener, new PlayerOptions(new PlayerVarsBuilder(0).value));
    }

    public boolean addYouTubePlayerListener(YouTubePlayerListener listener) {
        return v.webViewYouTubePlayer.youTubePlayer.addListener(listener);
    }

    public boolean removeYouTubePlayerListener(YouTubePlayerListener listener) {
        return v.webViewYouTubePlayer.youTubePlayer.removeListener(listener);
    }

    public void release() {
        v.release();
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_STOP) {
            v.webViewYouTubePlayer.youTubePlayer.pause();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            release();
        }
    }
}
