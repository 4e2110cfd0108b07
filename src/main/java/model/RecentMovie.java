/*
 * Adds no fields. The six values go to Movie unchanged, in the order name, stream id, icon,
 * rating, category id and container extension.
 */
package model;

import app.models.Movie;

/**
 * The movie ExoPlayerActivity adds to the "recent_movie" list when playback starts.
 */
public class RecentMovie extends Movie {

    public RecentMovie(String name, String streamId, String icon, String rating, String categoryId,
                       String containerExtension) {
        super(name, streamId, icon, rating, categoryId, containerExtension);
    }
}
