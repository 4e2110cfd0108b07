/*
 * Immutable, serializable movie record that keeps every value, the rating included, as a string,
 * so numeric checks must compare or parse text.
 */
package item;

import java.io.Serializable;

/**
 * A movie (VOD stream). Loaders create movies as app.models.Movie, which extends this class.
 */
public class ItemMovie implements Serializable {

    public final String name;
    public final String streamId;
    /**
     * The poster URL; may be empty.
     */
    public final String icon;
    /**
     * The rating as the server sends it, out of 10; "0" hides the stars.
     */
    public final String rating;
    public final String categoryId;
    /**
     * The file extension of the stream, for example "mp4".
     */
    public final String containerExtension;

    /**
     * Every parameter is a String, so passing name and streamId, or icon and rating, in swapped
     * order compiles without error; callers must follow this order.
     */
    public ItemMovie(String name, String streamId, String icon, String rating, String categoryId,
                     String containerExtension) {
        this.name = name;
        this.streamId = streamId;
        this.icon = icon;
        this.rating = rating;
        this.categoryId = categoryId;
        this.containerExtension = containerExtension;
    }
}
