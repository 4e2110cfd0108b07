/*
 * Holds a device video's display name and absolute path, both fixed at construction; being
 * Serializable, a list of them can be passed in an Intent.
 */
package app.models;

import java.io.Serializable;

/**
 * A video file on the device. Loaders create them as models.StoragePath, which extends this class.
 */
public class LocalVideo implements Serializable {

    /**
     * The file name shown in the list.
     */
    public final String name;
    /**
     * The absolute path of the file, which the player opens.
     */
    public final String url;

    public LocalVideo(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
