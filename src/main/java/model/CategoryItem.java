/*
 * Built from an id and a name, both passed to the base class. categoryId is set from the same id
 * argument, so the two cannot differ.
 */
package model;

/**
 * The category type of the live, movie and series screens' lists. Loaders create categories as
 * this class (movies as its subclass app.items.Category).
 */
public class CategoryItem extends app.model.CategoryItem {

    /**
     * The same value as id; SeriesActivity reads it under this name.
     */
    public final String categoryId;

    public CategoryItem(String id, String name) {
        super(id, name);
        this.categoryId = id;
    }
}
