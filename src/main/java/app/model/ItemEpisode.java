/*
 * Holds one episode's fields as immutable strings; nothing is parsed here, so rating and duration
 * stay text until a screen reads them.
 */
package app.model;

import java.io.Serializable;

/**
 * An episode of a series. Loaders create episodes as model.Episode, which extends this class
 * through ItemEpisodeEntry.
 */
public class ItemEpisode implements Serializable {

    /**
     * Kept as a string, so matching an episode must compare it with equals.
     */
    public final String id;
    public final String title;
    /**
     * The file extension of the stream, for example "mkv".
     */
    public final String containerExtension;
    /**
     * The season the episode belongs to; DetailsSeriesActivity filters on it.
     */
    public final String categoryId;
    public final String plot;
    /**
     * The rating out of 10; may be empty.
     */
    public final String rating;
    /**
     * The running time as the server sends it, for example "00:42:10".
     */
    public final String duration;
    /**
     * The still or cover URL; may be empty.
     */
    public final String cover;

    /**
     * All eight parameters are Strings in a fixed order, so swapping two arguments still compiles;
     * subclasses pass them through in this same order.
     */
    public ItemEpisode(String id, String title, String containerExtension, String categoryId,
                       String plot, String rating, String duration, String cover) {
        this.id = id;
        this.title = title;
        this.containerExtension = containerExtension;
        // Season filtering compares this text, so "1" and "01" count as different seasons.
        this.categoryId = categoryId;
        this.plot = plot;
        this.rating = rating;
        this.duration = duration;
        this.cover = cover;
    }
}
