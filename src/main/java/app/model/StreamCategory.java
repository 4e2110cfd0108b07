/*
 * Adds a row of cards to a CategoryItem.
 */
package app.model;

import java.util.ArrayList;

/**
 * A section of the home lists: a category and the movies or series shown in its row.
 */
public class StreamCategory extends CategoryItem {

    /**
     * The row's cards: app.models.Movie or app.models.Series.
     */
    public final ArrayList list;

    /**
     * The caller's list is kept rather than copied, so later changes to it show in the row;
     * because the list is raw, readers must check each card's type.
     */
    public StreamCategory(String id, String name, ArrayList list) {
        super(id, name);
        this.list = list;
    }
}
