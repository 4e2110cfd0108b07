// Stand-in for media3's ExoPlayerImpl internals under the first commit's name player.PlaybackEngine:
// the context, the audio session id state and the play-when-ready update the merged library code
// uses, over a player.
package player;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.media3.common.Player;

public final class PlaybackEngine {

    /** A value owned by the playback thread's handler (media.LooperHandler). */
    public static final class SessionState {
        public volatile int value;
        @Nullable
        public Object handler;
    }

    public final Context context;
    public final SessionState sessionState = new SessionState();
    private final Player player;
    @Nullable
    private Object videoOutput;

    public PlaybackEngine(Context context, Player player) {
        this.context = context;
        this.player = player;
    }

    /** Sets play-when-ready for a reason (e.g. 3, audio becoming noisy). */
    public void updatePlayWhenReady(int reason, boolean playWhenReady) {
        // The reason is dropped here, unlike ExoPlayerImpl, which records it as the
        // play-when-ready change reason reported to listeners.
        player.setPlayWhenReady(playWhenReady);
    }

    /** Sets (or, with null, clears) the surface video goes to. */
    public void setVideoOutputInternal(@Nullable Object videoOutput) {
        this.videoOutput = videoOutput;
    }

    @Nullable
    public Object getVideoOutput() {
        return videoOutput;
    }
}
