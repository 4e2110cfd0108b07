/*
 * Immutable, serializable holder of one poster image URL, so it can travel in an Intent or Bundle.
 */
package item;

import java.io.Serializable;

/**
 * A poster the panel lists for the home screens.
 */
public class ContentItem implements Serializable {

    public final String imageUrl;

    public ContentItem(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
