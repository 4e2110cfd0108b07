// Stand-in for media3's MediaSessionStub.SessionTask.
package remote;

public interface TargetTask {
    Object run(RemoteSession session, ClientInfo client, int sequence);
}
