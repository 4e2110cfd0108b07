/*
 * Both fields are final and set once. Serializable lets the whole object be written out, for
 * example as an Intent extra.
 */
package models;

import java.io.Serializable;

/**
 * A saved single stream: the name the user gave it and its URL.
 */
public class Playlist implements Serializable {

    public final String name;
    public final String url;

    public Playlist(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
