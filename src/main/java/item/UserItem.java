/*
 * Adds the panel's user type to UserLogin and keeps its own copies of the other three values.
 */
package item;

import app.model.UserLogin;

/**
 * A panel account as BackgroundTask reads it (user_type, user_name, user_password, dns_base).
 */
public class UserItem extends UserLogin {

    public final String type;
    /**
     * The same value as username.
     */
    public final String userName;
    /**
     * The same value as password.
     */
    public final String userPassword;
    /**
     * The same value as url.
     */
    public final String dnsBase;

    public UserItem(String type, String userName, String userPassword, String dnsBase) {
        // This constructor takes type first and dnsBase last, but the superclass receives dnsBase,
        // userName and userPassword in that order; callers must use this class's order.
        super(dnsBase, userName, userPassword);
        this.type = type;
        this.userName = userName;
        this.userPassword = userPassword;
        this.dnsBase = dnsBase;
    }
}
