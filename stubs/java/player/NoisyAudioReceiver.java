// Stand-in for media3's AudioBecomingNoisyManager receiver under the first commit's name
// player.NoisyAudioReceiver: its manager (registered or not) and the listener that pauses the player.
package player;

public final class NoisyAudioReceiver {

    /** The manager: whether the receiver is registered. */
    public static final class Manager {
        public boolean registered;
    }

    /** Pauses the player when audio becomes noisy. */
    public static final class Listener {
        public final PlaybackEngine player;

        public Listener(PlaybackEngine player) {
            this.player = player;
        }
    }

    public final Manager manager;
    public final Listener listener;

    public NoisyAudioReceiver(Manager manager, Listener listener) {
        this.manager = manager;
        this.listener = listener;
    }
}
