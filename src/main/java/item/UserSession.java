/*
 * Immutable, serializable record of one account's login details. Every value, counts and dates
 * included, stays the string the server sent.
 */
package item;

import java.io.Serializable;

/**
 * The "user_info" block of an Xtream login reply. The screens hand it with the server block
 * (AuthToken) to the settings, which store it (ProfileActivity shows status, expiry and
 * connections).
 */
public class UserSession implements Serializable {

    public final String username;
    public final String password;
    public final String message;
    /**
     * "1" when the server accepted the credentials.
     */
    public final String auth;
    /**
     * For example "Active" or "Expired".
     */
    public final String status;
    /**
     * The expiry as epoch seconds; empty or "null" for no expiry.
     */
    public final String expDate;
    public final String isTrial;
    /**
     * activeCons and maxConnections are counts kept as text, so comparing them requires parsing
     * first.
     */
    public final String activeCons;
    public final String createdAt;
    public final String maxConnections;
    /**
     * The stream formats the account may use, for example "m3u8,ts".
     */
    public final String allowedOutputFormats;

    /**
     * Takes eleven string parameters in a fixed order; the compiler cannot detect two of them
     * swapped, so callers must follow this order exactly.
     */
    public UserSession(String username, String password, String message, String auth,
                       String status, String expDate, String isTrial, String activeCons,
                       String createdAt, String maxConnections, String allowedOutputFormats) {
        this.username = username;
        this.password = password;
        this.message = message;
        this.auth = auth;
        this.status = status;
        this.expDate = expDate;
        this.isTrial = isTrial;
        this.activeCons = activeCons;
        this.createdAt = createdAt;
        this.maxConnections = maxConnections;
        this.allowedOutputFormats = allowedOutputFormats;
    }
}
