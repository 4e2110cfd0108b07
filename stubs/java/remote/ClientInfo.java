// Stand-in for media3's MediaSession.ControllerInfo as session tasks receive it.
package remote;

public class ClientInfo {
    public final String packageName;

    public ClientInfo(String packageName) {
        this.packageName = packageName;
    }
}
