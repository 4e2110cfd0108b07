/*
 * Adds title and posterUrl to ItemMovie, copied in the constructor from the name and icon
 * arguments. Both are final, so they keep the values the movie was built with.
 */
package app.models;

import item.ItemMovie;

/**
 * A movie card. Loaders and the database create movies as this class.
 */
public class Movie extends ItemMovie {

    /**
     * The same value as name; MovieCardAdapter reads it under this name.
     */
    public final String title;
    /**
     * The same value as icon; MovieCardAdapter reads it under this name.
     */
    public final String posterUrl;

    public Movie(String name, String streamId, String icon, String rating, String categoryId,
                 String containerExtension) {
        super(name, streamId, icon, rating, categoryId, containerExtension);
        this.title = name;
        this.posterUrl = icon;
    }
}
