/*
 * Holds only a mode fixed at construction and has no methods of its own.
 */
package callback;

/**
 * The media session's controller callback of the VOD player: it accepts every controller, and
 * the player itself answers the transport commands.
 */
public final class SessionCallback {

    public final int mode;

    public SessionCallback(int mode) {
        this.mode = mode;
    }
}
