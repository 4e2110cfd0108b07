// Stand-in for androidx.nemosofts.utils.ThemoviedbAPI: fetches a movie's credits (cast list)
// from The Movie Database over HTTP.
package androidx.nemosofts.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * TMDB requests. The base is {@value #DEFAULT_BASE}; the system property {@code play.api.base}
 * (the app's one setting for its API servers, e.g. {@code http://127.0.0.1:8080}), when set,
 * replaces it with {@code <play.api.base>/3}.
 */
public final class ThemoviedbAPI {

    /** The TMDB API base the requests use when {@code play.api.base} is not set. */
    public static final String DEFAULT_BASE = "https://api.themoviedb.org/3";

    private ThemoviedbAPI() {
    }

    /**
     * The body of {@code GET base/movie/{tmdbId}/credits} as text (the caller reads its "cast"
     * array). A failed connection or an HTTP error status throws IOException.
     */
    public static String getMovieCredits(String tmdbId) throws IOException {
        String api = System.getProperty("play.api.base", "");
        String base = api.isEmpty() ? DEFAULT_BASE : api + "/3";
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(base + "/movie/" + tmdbId + "/credits").openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        connection.setRequestProperty("Accept", "application/json");
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        } finally {
            connection.disconnect();
        }
    }
}
