/*
 * Adds title and posterUrl to ItemSeries, copied in the constructor from the name and cover
 * arguments. Both are final, so they keep the values the series was built with.
 */
package app.models;

import item.ItemSeries;

/**
 * A series card. Loaders and the database create series as this class.
 */
public class Series extends ItemSeries {

    /**
     * The same value as name; MovieCardAdapter reads it under this name.
     */
    public final String title;
    /**
     * The same value as cover; MovieCardAdapter reads it under this name.
     */
    public final String posterUrl;

    public Series(String name, String id, String cover, String rating, String categoryId) {
        super(name, id, cover, rating, categoryId);
        this.title = name;
        this.posterUrl = cover;
    }
}
