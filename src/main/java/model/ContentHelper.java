/*
 * Immutable holder: all three strings are final and set only in the constructor. A screen reading
 * it therefore sees the values of one info answer together.
 */
package model;

/**
 * The parts of a movie's info (get_vod_info) that the details screen's buttons need: the file
 * extension to play, the YouTube id of the trailer and the TMDB id of its pictures. The info
 * callback stores it in DetailsMovieActivity.contentHelper; empty values mean unknown.
 */
public class ContentHelper {

    public final String containerExtension;
    public final String youtubeTrailer;
    public final String tmdbId;

    public ContentHelper(String containerExtension, String youtubeTrailer, String tmdbId) {
        this.containerExtension = containerExtension;
        this.youtubeTrailer = youtubeTrailer;
        this.tmdbId = tmdbId;
    }
}
