/*
 * Passes all eight episode fields to ItemEpisodeEntry in the same order. It also keeps the cover a
 * second time as coverUrl, set from the same argument so both stay equal.
 */
package model;

import app.model.ItemEpisodeEntry;

/**
 * An episode. Loaders create episodes as this class.
 */
public class Episode extends ItemEpisodeEntry {

    /**
     * The same value as cover; EpisodesAdapter reads it under this name.
     */
    public final String coverUrl;

    public Episode(String id, String title, String containerExtension, String categoryId,
                   String plot, String rating, String duration, String cover) {
        super(id, title, containerExtension, categoryId, plot, rating, duration, cover);
        this.coverUrl = cover;
    }
}
