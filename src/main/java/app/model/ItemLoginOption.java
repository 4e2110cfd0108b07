/*
 * Holds an icon, a title and whether the entry may be hidden, all fixed at construction.
 */
package app.model;

import java.io.Serializable;

/**
 * A choice of the select-player screen. A click is dispatched by its title.
 */
public class ItemLoginOption implements Serializable {

    /**
     * A drawable resource id.
     */
    public final int icon;
    /**
     * Click dispatch compares this text, so changing a title changes which action runs.
     */
    public final String title;
    /**
     * False for the sign-in methods the settings can hide, true for the entries always shown.
     */
    public final boolean fixed;

    public ItemLoginOption(int icon, String title, boolean fixed) {
        this.icon = icon;
        this.title = title;
        this.fixed = fixed;
    }
}
