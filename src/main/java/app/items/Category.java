/*
 * A movie category made of an id and a name, both passed straight to CategoryItem.
 */
package app.items;

/**
 * A movie category. MovieLoadListener casts the loaded categories to it, so the movie category
 * loader creates this class.
 */
public class Category extends model.CategoryItem {

    public Category(String id, String name) {
        super(id, name);
    }
}
