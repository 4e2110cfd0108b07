/*
 * Immutable holder of the server part of a login reply. Every value, ports and timestamps
 * included, is kept as the string received, so callers must parse numbers themselves. Being
 * Serializable, it can travel in an Intent or Bundle together with UserSession.
 */
package item;

import java.io.Serializable;

/**
 * The "server_info" block of an Xtream login reply, handed with the user block (UserSession) to
 * the settings.
 */
public class AuthToken implements Serializable {

    public final String url;
    public final String port;
    public final String httpsPort;
    /**
     * "http" or "https".
     */
    public final String serverProtocol;
    public final String rtmpPort;
    public final String timezone;
    public final String timestampNow;
    public final String timeNow;

    public AuthToken(String url, String port, String httpsPort, String serverProtocol,
                     String rtmpPort, String timezone, String timestampNow, String timeNow) {
        this.url = url;
        this.port = port;
        this.httpsPort = httpsPort;
        this.serverProtocol = serverProtocol;
        this.rtmpPort = rtmpPort;
        this.timezone = timezone;
        this.timestampNow = timestampNow;
        this.timeNow = timeNow;
    }
}
