/*
 * Adds nothing to CategoryItem, so a season or tab keeps only id, name and the selected flag.
 */
package app.model;

/**
 * A season of a series, or an EPG tab of the catch-up screen. Loaders create them as
 * models.Category, which extends this class.
 */
public class ItemCategory extends CategoryItem {

    public ItemCategory(String id, String name) {
        super(id, name);
    }
}
