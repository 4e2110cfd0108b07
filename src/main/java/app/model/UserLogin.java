/*
 * Holds one account's server URL, username and password as immutable strings.
 */
package app.model;

import java.io.Serializable;

/**
 * An account the panel lists for this device or activation code. The panel reply is read into
 * item.UserItem, which extends this class.
 */
public class UserLogin implements Serializable {

    /**
     * The server (DNS) URL.
     */
    public final String url;
    public final String username;
    public final String password;

    /**
     * ClickHandler signs in with url as the server, and with username and password encoded by
     * AppUtils.encodeCredentials.
     */
    public UserLogin(String url, String username, String password) {
        this.url = url;
        this.username = username;
        this.password = password;
    }
}
