// Stand-in for the media3 state-update lambda under the first commit's name media.StateRunnable:
// stores a new value in a session state on the state's thread (kind 0 is the audio session id).
package media;

import player.PlaybackEngine;

public final class StateRunnable implements Runnable {

    private final PlaybackEngine.SessionState state;
    private final int value;
    private final int kind;

    public StateRunnable(PlaybackEngine.SessionState state, int value, int kind) {
        this.state = state;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        state.value = value;
    }
}
