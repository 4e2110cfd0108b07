/*
 * Holds one image path, fixed at construction, with no base URL included.
 */
package app.model;

import java.io.Serializable;

/**
 * A TMDB image of the gallery; path is appended to the image base URL.
 */
public class ItemImage implements Serializable {

    public final String path;

    public ItemImage(String path) {
        this.path = path;
    }
}
