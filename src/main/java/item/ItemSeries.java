/*
 * Immutable, serializable series record that holds only text values, the rating included.
 */
package item;

import java.io.Serializable;

/**
 * A series. Loaders create series as app.models.Series, which extends this class.
 */
public class ItemSeries implements Serializable {

    public final String name;
    /**
     * The series id of the server.
     */
    public final String id;
    /**
     * The cover URL; may be empty.
     */
    public final String cover;
    /**
     * The rating out of 10; "0" hides the stars.
     */
    public final String rating;
    public final String categoryId;

    /**
     * All five arguments are strings, so the compiler will not catch two of them in the wrong
     * order, such as id and cover.
     */
    public ItemSeries(String name, String id, String cover, String rating, String categoryId) {
        this.name = name;
        this.id = id;
        this.cover = cover;
        this.rating = rating;
        this.categoryId = categoryId;
    }
}
