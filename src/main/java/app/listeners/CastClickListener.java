/*
 * Holds a movie details screen, its cast list and a mode. The activity and the list go to
 * ActivityListCallback, and the mode is kept for callers.
 */
package app.listeners;

import java.util.ArrayList;

import house.play.activity.DetailsMovieActivity;

/** The movie details' cast list: a tapped member's name is shown (see ClickHandler). */
public final class CastClickListener extends ActivityListCallback {

    public final int mode;

    public CastClickListener(int mode, DetailsMovieActivity activity, ArrayList list) {
        super(activity, list);
        this.mode = mode;
    }
}
