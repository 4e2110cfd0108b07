// Stand-in for androidx.nemosofts.utils.PlayerAPI: builds Xtream-style stream URLs from the
// server URL, user name, password and stream id.
package androidx.nemosofts.utils;

/**
 * Stream URL builders. The server URL is the one stored at sign-in (it ends with a slash; one is
 * added when it does not). Extensions are given with or without their leading dot.
 */
public final class PlayerAPI {

    private PlayerAPI() {
    }

    /** A movie: {@code server/movie/user/pass/id.ext}. */
    public static String getMovieURL(String server, String user, String pass, String id, String ext) {
        return base(server) + "movie/" + user + "/" + pass + "/" + id + dotted(ext);
    }

    /** A series episode: {@code server/series/user/pass/id.ext}. */
    public static String getEpisodeURL(String server, String user, String pass, String id, String ext) {
        return base(server) + "series/" + user + "/" + pass + "/" + id + dotted(ext);
    }

    /**
     * A live channel. An Xtream UI server ({@code isXui}) serves {@code server/live/user/pass/id.ext};
     * a plain stream server serves {@code server/user/pass/id}, without the live path and format.
     */
    public static String getLiveURL(boolean isXui, String server, String user, String pass, String id, String ext) {
        if (isXui) {
            return base(server) + "live/" + user + "/" + pass + "/" + id + dotted(ext);
        }
        return base(server) + user + "/" + pass + "/" + id;
    }

    private static String base(String server) {
        return server.endsWith("/") ? server : server + "/";
    }

    private static String dotted(String ext) {
        return ext.startsWith(".") ? ext : "." + ext;
    }
}
