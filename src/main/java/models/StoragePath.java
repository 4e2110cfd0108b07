/*
 * Passes the name and path to LocalVideo and keeps the path as a final field set from the same
 * argument.
 */
package models;

import app.models.LocalVideo;

/**
 * A video file found on the device, as the local storage list shows it.
 */
public class StoragePath extends LocalVideo {

    /**
     * The same value as url; MixedListAdapter reads it under this name.
     */
    public final String path;

    public StoragePath(String name, String path) {
        super(name, path);
        this.path = path;
    }
}
