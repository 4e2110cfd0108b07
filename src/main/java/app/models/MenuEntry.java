/*
 * Holds a row's title and icon, both fixed at construction.
 */
package app.models;

import java.io.Serializable;

/**
 * A row of a menu or of the settings grid. A click is dispatched by its title.
 */
public class MenuEntry implements Serializable {

    /**
     * Dispatch compares this text, so renaming a row changes which action it runs.
     */
    public final String title;
    /**
     * A drawable resource id; 0 for none.
     */
    public final int icon;

    public MenuEntry(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }
}
