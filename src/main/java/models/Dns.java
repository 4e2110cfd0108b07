/*
 * Name and URL pass unchanged to ItemDns; nothing is added.
 */
package models;

import app.model.ItemDns;

/**
 * A server (DNS) entry of the sign-in list.
 */
public class Dns extends ItemDns {

    public Dns(String name, String url) {
        super(name, url);
    }
}
