/*
 * Passes id and title to ItemCategory and copies the title into a final field at construction, so
 * the field always matches the given title.
 */
package models;

import app.model.ItemCategory;

/**
 * A season or EPG tab as MediaListAdapter shows it; an id of "0" cannot be selected.
 */
public class Category extends ItemCategory {

    /**
     * The same value as name; MediaListAdapter reads it under this name.
     */
    public final String title;

    public Category(String id, String title) {
        super(id, title);
        this.title = title;
    }
}
