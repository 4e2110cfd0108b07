// Stand-in for media3's ExoPlaybackException as thrown inside the playback thread, under the first
// commit's name player.PlaybackFailure.
package player;

public class PlaybackFailure extends Exception {

    public PlaybackFailure(String message, Throwable cause) {
        super(message, cause);
    }
}
