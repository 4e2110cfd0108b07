/*
 * Holds a server's display name and base URL, both fixed at construction and read directly as
 * public fields.
 */
package app.model;

import java.io.Serializable;

/**
 * A server (DNS) the sign-in screen offers: its title and base URL. The database creates them as
 * models.Dns.
 */
public class ItemDns implements Serializable {

    public final String name;
    public final String url;

    public ItemDns(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
