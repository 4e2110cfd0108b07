/*
 * Adds nothing to SeasonHolder and reuses the same lookups.
 */
package app.adapter;

import android.view.View;

/**
 * The season row MediaListAdapter creates for its seasons list.
 */
public class SeasonListHolder extends SeasonHolder {

    public SeasonListHolder(View itemView) {
        super(itemView);
    }
}
