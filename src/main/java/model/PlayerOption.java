/*
 * Passes icon, title and fixed unchanged to ItemLoginOption and adds no state.
 */
package model;

import app.model.ItemLoginOption;

/**
 * A choice of the select-player screen.
 */
public class PlayerOption extends ItemLoginOption {

    public PlayerOption(int icon, String title, boolean fixed) {
        super(icon, title, fixed);
    }
}
