/*
 * Reuses OptionHolder's lookups unchanged; SimpleListAdapter mode 3 creates and binds it.
 */
package app.adapter;

import android.view.View;

/**
 * A tile of the select-player grid.
 */
public class PlayerOptionHolder extends OptionHolder {

    public PlayerOptionHolder(View itemView) {
        super(itemView);
    }
}
