// Stand-in for media3's MediaSessionImpl as a session task sees it; only the member the merged
// code calls.
package remote;

public interface RemoteSession {
    /** Handles a request from the controller and returns its result. */
    Object handle(ClientInfo client);
}
