/*
 * Thin subclass of StreamCategory that forwards the id, the name and a raw-typed card list to its
 * constructor.
 */
package item;

import java.util.ArrayList;

import app.model.StreamCategory;

/**
 * A row of the movie and series home lists (MoviesFragment, SeriesFragment): a category with its
 * cards.
 */
public class MediaItem extends StreamCategory {

    public MediaItem(String id, String name, ArrayList list) {
        super(id, name, list);
    }
}
