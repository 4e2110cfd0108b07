/*
 * Holds a download's display name and file path, both fixed at construction.
 */
package app.model;

import java.io.Serializable;

/**
 * A finished download on the device: its title and the path of its (encrypted) file.
 */
public class ItemVideoDownload implements Serializable {

    public final String name;
    public final String url;

    public ItemVideoDownload(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
