/*
 * Holds one saved sign-in as an immutable record. Every field is final and set once by the
 * constructor. Serializable lets the whole profile be written out, e.g. into an Intent extra.
 */
package app.item;

import java.io.Serializable;

/**
 * A saved sign-in (users list): type is "xui", "stream" or "playlist".
 */
public class UserProfile implements Serializable {

    /**
     * The database row id; empty for a profile that is not stored yet.
     */
    public final String id;
    /**
     * The name the user gave the profile.
     */
    public final String name;
    public final String userName;
    public final String password;
    /**
     * The server URL, or the playlist URL or file.
     */
    public final String url;
    /**
     * Expected to be one of the values listed above; nothing here checks it, so any string is kept
     * as given.
     */
    public final String type;

    public UserProfile(String id, String name, String userName, String password, String url,
                       String type) {
        this.id = id;
        this.name = name;
        this.userName = userName;
        this.password = password;
        this.url = url;
        this.type = type;
    }
}
