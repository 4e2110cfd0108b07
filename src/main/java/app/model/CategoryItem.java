/*
 * Holds a category's id and display name, fixed once built, and a ticked flag that the filter list
 * changes in place; being Serializable, it can be passed in an Intent.
 */
package app.model;

import java.io.Serializable;

/**
 * A category of live channels, movies or series. The other category names in the app
 * (model.CategoryItem, app.items.Category, ItemCategory, models.Category, StreamCategory) extend it,
 * so every category list can be shown by CategoryAdapter.
 */
public class CategoryItem implements Serializable {

    /**
     * Kept as text; SortComparator parses it as a long when it can.
     */
    public final String id;
    public final String name;
    /**
     * Ticked in the filter-categories list; ActionClickListener flips it.
     */
    public boolean selected;

    public CategoryItem(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
