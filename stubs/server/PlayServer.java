// Stand-in for the servers the app talks to: an Xtream-style IPTV server (player_api.php
// actions, streaming/timeshift.php, /live, /movie and /series stream URLs, get.php M3U
// playlists), the panel API the code names (https://panel.example/api: activation codes,
// device users, trials, posters, answers wrapped in NEMOSOFTS_APP) and TMDB's
// GET /3/movie/<id>/credits and /images (its pictures: the cast's). Every answer is computed from the TSV files in data/, read at start.
//
// Run: java stubs/server/PlayServer.java <port> [data dir]   (port 0 picks a free one)
// It listens on 127.0.0.1 and prints "listening on http://127.0.0.1:<port>".

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public final class PlayServer {

    /**
     * Every date and time conversion uses the machine's default zone, so dates in the data are
     * read, and times in answers written, in that zone.
     */
    static final ZoneId ZONE = ZoneId.systemDefault();
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZONE);
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd").withZone(ZONE);

    /**
     * Keyed by username; login_trial adds entries while other request threads read the map.
     */
    static final Map<String, Map<String, String>> users = new ConcurrentHashMap<>();
    /**
     * Assigned once in main before the server starts, then only read.
     */
    static List<Map<String, String>> categories, live, movies, series, episodes, epg, panelUsers, posters, credits;
    static final Map<String, String> settings = new LinkedHashMap<>();
    /**
     * Raw playlist.m3u text; each request replaces its {base} markers with the caller's own base
     * URL.
     */
    static String playlist;
    /** When each user last fetched a stream (epoch seconds): active_cons counts the last minute. */
    static final Map<String, Long> lastStream = new ConcurrentHashMap<>();
    /**
     * Draws the 8-digit passwords of new trial accounts.
     */
    static final Random random = new Random();

    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        // Without arguments the server listens on 8080.
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Path.of(args.length > 1 ? args[1] : "stubs/server/data");
        // The fallback also replaces an explicit second argument that is not a directory,
        // resolving "data" against the working directory.
        if (!Files.isDirectory(data)) {
            data = Path.of("data");
        }
        // A later row with the same username replaces an earlier one.
        for (Map<String, String> u : read(data, "users.tsv")) {
            users.put(u.get("username"), u);
        }
        categories = read(data, "categories.tsv");
        live = read(data, "live.tsv");
        movies = read(data, "movies.tsv");
        series = read(data, "series.tsv");
        episodes = read(data, "episodes.tsv");
        epg = read(data, "epg.tsv");
        panelUsers = read(data, "panel_users.tsv");
        posters = read(data, "posters.tsv");
        credits = read(data, "credits.tsv");
        for (Map<String, String> s : read(data, "settings.tsv")) {
            settings.put(s.get("key"), s.get("value"));
        }
        // A missing playlist.m3u makes readString throw, so main fails before the server is
        // created.
        playlist = Files.readString(data.resolve("playlist.m3u"));

        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", PlayServer::serve);
        // A cached pool lets requests run concurrently, which is why users and lastStream are
        // concurrent maps.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        // Prints the bound port, which is the only way to learn it when port 0 was asked for.
        System.out.println("listening on http://127.0.0.1:" + server.getAddress().getPort());
    }

    // ---- data ----

    /** The rows of a TSV file: the first line that is not a # comment names the columns. */
    static List<Map<String, String>> read(Path dir, String name) throws IOException {
        List<Map<String, String>> rows = new ArrayList<>();
        String[] header = null;
        for (String line : Files.readAllLines(dir.resolve(name))) {
            // Blank and # lines are skipped anywhere in the file, not only ahead of the header.
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            // The -1 limit keeps trailing empty cells, so "a\t\t" gives three cells rather than
            // one.
            String[] cells = line.split("\t", -1);
            if (header == null) {
                header = cells;
                continue;
            }
            Map<String, String> row = new LinkedHashMap<>();
            for (int i = 0; i < header.length; i++) {
                // Short rows are padded with "" and cells past the header are dropped, so every
                // row has every header column and callers can call equals on any header column
                // without a null check.
                row.put(header[i], i < cells.length ? cells[i] : "");
            }
            rows.add(row);
        }
        return rows;
    }

    static Map<String, String> find(List<Map<String, String>> rows, String key, String value) {
        List<Map<String, String>> found = where(rows, key, value);
        // The first matching row in file order, or null when none matches.
        return found.isEmpty() ? null : found.get(0);
    }

    /** The rows whose key column equals value (all rows for a null value). */
    static List<Map<String, String>> where(List<Map<String, String>> rows, String key, String value) {
        // The key column must exist in the table, since r.get(key).equals is called on each row.
        return rows.stream().filter(r -> value == null || r.get(key).equals(value)).collect(Collectors.toList());
    }

    static long now() {
        // Whole seconds, truncated.
        return System.currentTimeMillis() / 1000;
    }

    /** Epoch seconds of the start of a yyyy-MM-dd day in the server's zone. */
    static long day(String date) {
        return LocalDate.parse(date).atStartOfDay(ZONE).toEpochSecond();
    }

    static String b64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    /** An image column: a full URL as it is, a name as this server's /images/<name>.png. */
    static String image(String base, String value) {
        // Empty values stay empty; with base B, a value x becomes B/images/x.png, which png then
        // answers.
        return value.isEmpty() || value.startsWith("http") ? value : base + "/images/" + value + ".png";
    }

    static String duration(int minutes) {
        // Example: 135 minutes gives "02:15:00"; 100 hours or more widens the hour field.
        return String.format("%02d:%02d:00", minutes / 60, minutes % 60);
    }

    static double number(String value) {
        // An empty cell counts as 0; any other non-numeric text throws NumberFormatException.
        return value.isEmpty() ? 0 : Double.parseDouble(value);
    }

    // ---- JSON ----

    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        // Arguments are key, value pairs; an odd trailing key is ignored because i + 1 must stay
        // below the length, and a repeated key keeps its first position but takes the later value.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    static String json(Object o) {
        // Numbers and booleans are written bare, so a Double like 4 comes out as 4.0 and an
        // Integer as 4.
        if (o == null || o instanceof Number || o instanceof Boolean) {
            return String.valueOf(o);
        } else if (o instanceof Map<?, ?> map) {
            // Keys are stringified and quoted, and values are rendered recursively in the map's
            // iteration order.
            return map.entrySet().stream().map(e -> json(String.valueOf(e.getKey())) + ":" + json(e.getValue()))
                    .collect(Collectors.joining(",", "{", "}"));
        } else if (o instanceof Collection<?> list) {
            return list.stream().map(PlayServer::json).collect(Collectors.joining(",", "[", "]"));
        }
        // Anything else, strings included, is written as a quoted JSON string of its toString.
        StringBuilder b = new StringBuilder("\"");
        for (char c : o.toString().toCharArray()) {
            if (c == '"' || c == '\\') {
                b.append('\\').append(c);
            } else {
                b.append(c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
            }
        }
        return b.append('"').toString();
    }

    // ---- HTTP ----

    static void serve(HttpExchange ex) {
        // Starts at 500 so the log line reports 500 when an exception escapes before any send
        // returns.
        int code = 500;
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = params(ex);
            String base = "http://" + ex.getRequestHeaders().getFirst("Host");
            if (path.equals("/player_api.php")) {
                code = send(ex, 200, "application/json", json(xtream(q, base)));
            } else if (path.equals("/api")) {
                code = send(ex, 200, "application/json", json(obj("NEMOSOFTS_APP", panel(q, base))));
            } else if (path.matches("/3/movie/[^/]+/credits")) {
                // "/3/movie/ID/credits" splits into "", "3", "movie", "ID", "credits", so index 3
                // is the id.
                String id = path.split("/")[3];
                List<Object> cast = castOf(id);
                // A 404 only when there are no credits and no movie has that tmdb_id; a known
                // movie without credits gets an empty cast, and parseInt fails for a non-numeric
                // id, which ends as a logged 500.
                code = cast.isEmpty() && find(movies, "tmdb_id", id) == null
                        ? send(ex, 404, "application/json", json(obj("success", false, "status_code", 34,
                                "status_message", "The resource you requested could not be found.")))
                        : send(ex, 200, "application/json", json(obj("id", Integer.parseInt(id), "cast", cast, "crew", List.of())));
            } else if (path.matches("/3/movie/[^/]+/images")) {
                List<Object> backdrops = new ArrayList<>();
                // Backdrops are the cast's profile pictures; id stays a string here, unlike the
                // credits answer.
                for (Map<String, String> c : where(credits, "tmdb_id", path.split("/")[3])) {
                    if (!c.get("profile_path").isEmpty()) {
                        backdrops.add(obj("file_path", c.get("profile_path"), "width", 1280, "height", 720));
                    }
                }
                code = send(ex, 200, "application/json", json(obj("id", path.split("/")[3], "backdrops", backdrops)));
            } else if (path.matches("/uploads/[0-9]+Mo\\.dat")) {
                // The speed test's file: <n>Mo.dat is n megabytes.
                code = send(ex, 200, "application/octet-stream", new byte[Integer.parseInt(path.replaceAll("\\D", "")) << 20]);
            } else if (path.equals("/get.php")) {
                Map<String, String> u = user(q);
                // get.php needs a matching, Active account; a wrong password or an expired or
                // banned account gets 401.
                code = u == null || !active(u) ? send(ex, 401, "text/plain", "Unauthorized")
                        : send(ex, 200, "audio/x-mpegurl", m3u(base, q));
            } else if (path.equals("/playlist.m3u")) {
                // This playlist is served without any credentials.
                code = send(ex, 200, "audio/x-mpegurl", playlist.replace("{base}", base));
            } else if (path.equals("/streaming/timeshift.php")) {
                code = timeshift(ex, q);
            } else if (path.startsWith("/images/") || path.startsWith("/t/p/")) {
                // Any name under these prefixes gets a generated image, so these paths never
                // answer 404.
                code = send(ex, 200, "image/png", png(path));
            } else {
                // Every other path is taken as a stream URL, split into its segments after the
                // leading slash.
                code = stream(ex, path.substring(1).split("/"));
            }
        } catch (Exception e) {
            // The exception is only printed; if no send happened, the client receives no status
            // line before the exchange is closed.
            e.printStackTrace();
        } finally {
            System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + code);
            // Closing in finally ends the exchange on every path, success or failure.
            ex.close();
        }
    }

    /** Query parameters and, for a form POST, the form fields. */
    static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> q = new LinkedHashMap<>();
        decode(ex.getRequestURI().getRawQuery(), q);
        if (ex.getRequestMethod().equals("POST")) {
            // Form fields are decoded after the query, so a field replaces a query parameter of
            // the same name.
            decode(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), q);
        }
        return q;
    }

    static void decode(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            // Only the first '=' splits, so "a=1=2" gives key a with value "1=2"; a pair without
            // '=' gets an empty value, and URLDecoder turns '+' into a space.
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    static int send(HttpExchange ex, int code, String type, String body) throws IOException {
        return send(ex, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    static int send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equals("HEAD");
        // For HEAD, -1 tells HttpExchange that no body follows, so only headers are sent;
        // otherwise the exact body length is declared.
        ex.sendResponseHeaders(code, head ? -1 : body.length);
        if (!head) {
            ex.getResponseBody().write(body);
        }
        // The code is returned so serve can log it.
        return code;
    }

    // ---- Xtream ----

    /** The account of username and password, or null when they do not match. */
    static Map<String, String> user(Map<String, String> q) {
        // A missing username looks up "" and a missing password compares as "", so both must match
        // the stored values exactly.
        Map<String, String> u = users.get(q.getOrDefault("username", ""));
        return u != null && u.get("password").equals(q.getOrDefault("password", "")) ? u : null;
    }

    /** Active, Expired (exp_date passed) or the status the data gives (e.g. Banned). */
    static String status(Map<String, String> u) {
        // A status other than Active is passed through unchanged; an Active account counts as
        // Expired from the second its expiry is reached, because the test is expiry <= now.
        return !u.get("status").equals("Active") ? u.get("status") : expiry(u) <= now() ? "Expired" : "Active";
    }

    static long expiry(Map<String, String> u) {
        String exp = u.get("exp_date");
        // A value containing '-' is a day and expires at the start of that day; anything else is
        // read as epoch seconds.
        return exp.contains("-") ? day(exp) : Long.parseLong(exp);
    }

    static boolean active(Map<String, String> u) {
        return status(u).equals("Active");
    }

    static Object xtream(Map<String, String> q, String base) {
        Map<String, String> u = user(q);
        String action = q.getOrDefault("action", "");
        // A banned or disabled account is refused; an expired one may log in but gets nothing.
        if (u == null || (action.isEmpty() ? !List.of("Active", "Expired").contains(status(u)) : !active(u))) {
            return obj("user_info", obj("auth", 0));
        }
        // Null when the parameter is absent, and where then keeps every row, so all categories are
        // listed.
        String category = q.get("category_id");
        switch (action) {
            case "":
                return login(u, base);
            case "get_live_categories":
            case "get_vod_categories":
            case "get_series_categories": {
                List<Object> list = new ArrayList<>();
                // The second word of the action picks the kind: "get_live_categories" gives live,
                // "get_vod_categories" vod and "get_series_categories" series.
                for (Map<String, String> c : where(categories, "kind", action.split("_")[1])) {
                    list.add(obj("category_id", c.get("category_id"), "category_name", c.get("category_name"), "parent_id", 0));
                }
                return list;
            }
            case "get_live_streams":
            case "get_vod_streams":
            case "get_series": {
                List<Object> list = new ArrayList<>();
                List<Map<String, String>> rows = action.equals("get_series") ? series : action.equals("get_vod_streams") ? movies : live;
                for (Map<String, String> r : where(rows, "category_id", category)) {
                    // Comparing with == works because rows refers to one of the static lists
                    // itself; num is the 1-based position within the filtered list.
                    list.add(rows == live ? channel(r, list.size() + 1, base)
                            : rows == movies ? movie(r, list.size() + 1, base) : seriesRow(r, list.size() + 1, base));
                }
                return list;
            }
            case "get_vod_info":
                return vodInfo(find(movies, "stream_id", q.getOrDefault("vod_id", "")), base);
            case "get_series_info":
                return seriesInfo(find(series, "series_id", q.getOrDefault("series_id", "")), base);
            case "get_short_epg": {
                List<Object> list = new ArrayList<>();
                // Four entries by default; a non-numeric limit throws and the request ends as a
                // logged 500.
                int limit = Integer.parseInt(q.getOrDefault("limit", "4"));
                for (Map<String, Object> e : listings(q.getOrDefault("stream_id", ""))) {
                    // listings is sorted by start, so keeping the first programmes not yet ended
                    // returns the current one and the next ones, at most limit of them.
                    if (Long.parseLong((String) e.get("stop_timestamp")) > now() && list.size() < limit) {
                        list.add(e);
                    }
                }
                return obj("epg_listings", list);
            }
            case "get_simple_data_table":
                // The full guide, including past and archived programmes.
                return obj("epg_listings", listings(q.getOrDefault("stream_id", "")));
            default:
                // Unknown actions answer an empty array.
                return List.of();
        }
    }

    static Object login(Map<String, String> u, String base) {
        long now = now();
        String since = u.get("created_at");
        // Null until the user first fetches a stream; active_cons reports "1" only for a fetch
        // within the last 60 seconds.
        Long last = lastStream.get(u.get("username"));
        // Splits the Host: "h:8080" gives h and 8080, while a Host without a port yields port
        // "80".
        String[] host = base.substring("http://".length()).split(":");
        return obj(
                "user_info", obj("username", u.get("username"), "password", u.get("password"),
                        "message", settings.getOrDefault("server_message", ""), "auth", 1, "status", status(u),
                        "exp_date", String.valueOf(expiry(u)), "is_trial", u.get("is_trial"),
                        "active_cons", last != null && now - last < 60 ? "1" : "0",
                        "created_at", since.contains("-") ? String.valueOf(day(since)) : since,
                        "max_connections", u.get("max_connections"),
                        "allowed_output_formats", List.of(u.get("formats").split(","))),
                "server_info", obj("xui", true, "version", "1.5.12", "url", host[0],
                        "port", host.length > 1 ? host[1] : "80", "https_port", "443", "server_protocol", "http",
                        "rtmp_port", "8880", "timezone", ZONE.getId(), "timestamp_now", now,
                        "time_now", TIME.format(Instant.ofEpochSecond(now))));
    }

    static Map<String, Object> channel(Map<String, String> c, int num, String base) {
        // An empty stream_type cell becomes "live"; stream_id and the archive columns must be
        // integers, or parseInt throws.
        return obj("num", num, "name", c.get("name"), "stream_type", c.get("stream_type").isEmpty() ? "live" : c.get("stream_type"),
                "stream_id", Integer.parseInt(c.get("stream_id")), "stream_icon", image(base, c.get("icon")),
                "epg_channel_id", c.get("epg_channel_id"), "added", String.valueOf(day(c.get("added"))),
                "category_id", c.get("category_id"), "custom_sid", "", "tv_archive", Integer.parseInt(c.get("tv_archive")),
                "direct_source", "", "tv_archive_duration", Integer.parseInt(c.get("tv_archive_duration")));
    }

    static Map<String, Object> movie(Map<String, String> m, int num, String base) {
        // rating_5based halves the rating: "7.4" gives 3.7, and an empty rating gives 0.0.
        return obj("num", num, "name", m.get("name"), "stream_type", "movie",
                "stream_id", Integer.parseInt(m.get("stream_id")), "stream_icon", image(base, m.get("icon")),
                "rating", m.get("rating"), "rating_5based", number(m.get("rating")) / 2,
                "added", String.valueOf(day(m.get("added"))), "category_id", m.get("category_id"),
                "container_extension", m.get("container_extension"), "custom_sid", "", "direct_source", "");
    }

    static Map<String, Object> seriesRow(Map<String, String> s, int num, String base) {
        // The cover doubles as the single backdrop.
        String cover = image(base, s.get("cover"));
        return obj("num", num, "name", s.get("name"), "series_id", Integer.parseInt(s.get("series_id")),
                "cover", cover, "plot", s.get("plot"), "cast", s.get("cast"), "director", s.get("director"),
                "genre", s.get("genre"), "releaseDate", s.get("releaseDate"),
                "last_modified", String.valueOf(day(s.get("last_modified"))), "rating", s.get("rating"),
                "rating_5based", number(s.get("rating")) / 2, "backdrop_path", List.of(cover),
                "youtube_trailer", s.get("youtube_trailer"), "episode_run_time", s.get("episode_run_time"),
                "category_id", s.get("category_id"));
    }

    /** {info, movie_data} of a movie; an unknown id answers an empty array, as Xtream servers do. */
    static Object vodInfo(Map<String, String> m, String base) {
        if (m == null) {
            return List.of();
        }
        String icon = image(base, m.get("icon"));
        // Duration cells are minutes: 90 gives duration_secs 5400 and duration "01:30:00".
        int minutes = Integer.parseInt(m.get("duration"));
        Map<String, Object> info = obj("name", m.get("name"), "o_name", m.get("name"), "cover_big", icon,
                "movie_image", icon, "releasedate", m.get("releasedate"), "youtube_trailer", m.get("youtube_trailer"),
                "director", m.get("director"), "actors", m.get("cast"), "cast", m.get("cast"),
                "description", m.get("plot"), "plot", m.get("plot"), "genre", m.get("genre"),
                "backdrop_path", List.of(icon), "duration_secs", minutes * 60, "duration", duration(minutes),
                "rating", m.get("rating"), "tmdb_id", m.get("tmdb_id"));
        Map<String, Object> data = movie(m, 1, base);
        // movie builds a fresh map, so retainAll trims only this copy, dropping num, stream_icon,
        // rating, rating_5based and stream_type.
        data.keySet().retainAll(List.of("stream_id", "name", "added", "category_id", "container_extension",
                "custom_sid", "direct_source"));
        return obj("info", info, "movie_data", data);
    }

    /** {seasons, info, episodes by season number} of a series; unknown: an empty array. */
    static Object seriesInfo(Map<String, String> s, String base) {
        if (s == null) {
            return List.of();
        }
        String cover = image(base, s.get("cover"));
        // Season keys stay strings but sort numerically, so "10" comes after "2", and the episodes
        // object keeps that order; a non-numeric season throws.
        Map<String, List<Object>> bySeason = new TreeMap<>(Comparator.comparingInt(Integer::parseInt));
        Map<String, String> firstAired = new LinkedHashMap<>();
        for (Map<String, String> e : where(episodes, "series_id", s.get("series_id"))) {
            int minutes = Integer.parseInt(e.get("duration"));
            bySeason.computeIfAbsent(e.get("season"), k -> new ArrayList<>()).add(obj(
                    "id", e.get("id"), "episode_num", Integer.parseInt(e.get("episode_num")), "title", e.get("title"),
                    "container_extension", e.get("container_extension"),
                    "info", obj("movie_image", cover, "plot", e.get("plot"), "releasedate", e.get("releasedate"),
                            "rating", e.get("rating"), "name", e.get("title"), "duration_secs", minutes * 60,
                            "duration", duration(minutes)),
                    "custom_sid", "", "added", String.valueOf(day(e.get("releasedate"))),
                    "season", Integer.parseInt(e.get("season")), "direct_source", ""));
            // Keeps the smaller of two release dates as strings, which for yyyy-MM-dd values is
            // the earliest, so air_date is the season's first episode date.
            firstAired.merge(e.get("season"), e.get("releasedate"), (a, b) -> a.compareTo(b) <= 0 ? a : b);
        }
        List<Object> seasons = new ArrayList<>();
        for (Map.Entry<String, List<Object>> season : bySeason.entrySet()) {
            int n = Integer.parseInt(season.getKey());
            // The season id is series_id * 100 + n: series 7, season 2 gives 702.
            seasons.add(obj("air_date", firstAired.get(season.getKey()), "episode_count", season.getValue().size(),
                    "id", Integer.parseInt(s.get("series_id")) * 100 + n, "name", "Season " + n, "overview", "",
                    "season_number", n, "cover", cover, "cover_big", cover));
        }
        Map<String, Object> info = seriesRow(s, 1, base);
        // The info block is the series row without its list position and id.
        info.keySet().removeAll(List.of("num", "series_id"));
        return obj("seasons", seasons, "info", info, "episodes", bySeason);
    }

    /**
     * A channel's guide from its daily schedule, for the archive days before today up to
     * tomorrow, sorted by start: has_archive marks programmes inside the catch-up window.
     */
    static List<Map<String, Object>> listings(String streamId) {
        Map<String, String> c = find(live, "stream_id", streamId);
        List<Map<String, Object>> list = new ArrayList<>();
        if (c == null) {
            return list;
        }
        long now = now();
        // Channels without archive get 0 archive days, which later keeps has_archive off.
        int archiveDays = c.get("tv_archive").equals("1") ? Integer.parseInt(c.get("tv_archive_duration")) : 0;
        LocalDate today = LocalDate.now(ZONE);
        // With 3 archive days d runs from -3 to 1, five copies of the daily schedule; without
        // archive it runs -1 to 1: yesterday, today and tomorrow.
        for (int d = -Math.max(archiveDays, 1); d <= 1; d++) {
            for (Map<String, String> p : where(epg, "stream_id", streamId)) {
                // Schedule times are local clock times in ZONE; atZone moves a time that falls in
                // a daylight-saving gap.
                long start = LocalDateTime.of(today.plusDays(d), LocalTime.parse(p.get("start"))).atZone(ZONE).toEpochSecond();
                long stop = start + Long.parseLong(p.get("minutes")) * 60;
                // The id is the start in minutes plus the stream id: a start of 600 seconds on
                // stream 5 gives 15.
                list.add(obj("id", String.valueOf(start / 60 + Long.parseLong(streamId)),
                        "epg_id", c.get("epg_channel_id"), "title", b64(p.get("title")), "lang", "en",
                        "start", TIME.format(Instant.ofEpochSecond(start)),
                        "end", TIME.format(Instant.ofEpochSecond(stop)),
                        "description", b64(p.get("description")), "channel_id", c.get("epg_channel_id"),
                        "start_timestamp", String.valueOf(start), "stop_timestamp", String.valueOf(stop),
                        "now_playing", start <= now && now < stop ? 1 : 0,
                        "has_archive", stop <= now && start >= now - archiveDays * 86400L ? 1 : 0));
            }
        }
        // The day loops emit programmes day by day in file order, so sorting by start gives the
        // one timeline that get_short_epg relies on.
        list.sort(Comparator.comparingLong(e -> Long.parseLong((String) e.get("start_timestamp"))));
        return list;
    }

    /** get.php: an M3U of the account's live channels, movies and episodes (output ts or m3u8). */
    static String m3u(String base, Map<String, String> q) {
        // Credentials are copied from the request, already checked by serve, into every URL.
        String auth = q.get("username") + "/" + q.get("password") + "/";
        // Any type other than m3u_plus gives plain #EXTINF lines with no tvg attributes.
        boolean plus = q.getOrDefault("type", "m3u_plus").equals("m3u_plus");
        StringBuilder b = new StringBuilder("#EXTM3U\n");
        // The output choice applies to live channels only; movies and episodes keep their
        // container_extension.
        String ext = q.getOrDefault("output", "ts").equals("m3u8") ? ".m3u8" : ".ts";
        for (Map<String, String> c : live) {
            entry(b, plus, c.get("epg_channel_id"), c.get("name"), image(base, c.get("icon")), group("live", c),
                    base + "/live/" + auth + c.get("stream_id") + ext);
        }
        for (Map<String, String> m : movies) {
            entry(b, plus, "", m.get("name"), image(base, m.get("icon")), group("vod", m),
                    base + "/movie/" + auth + m.get("stream_id") + "." + m.get("container_extension"));
        }
        for (Map<String, String> e : episodes) {
            // An episode whose series_id has no series row leaves s null, and the request ends as
            // a logged 500.
            Map<String, String> s = find(series, "series_id", e.get("series_id"));
            // Example: season 1, episode 5 of a series gives "Name S01 E05".
            String name = String.format("%s S%02d E%02d", s.get("name"), Integer.parseInt(e.get("season")),
                    Integer.parseInt(e.get("episode_num")));
            entry(b, plus, "", name, image(base, s.get("cover")), group("series", s),
                    base + "/series/" + auth + e.get("id") + "." + e.get("container_extension"));
        }
        return b.toString();
    }

    static String group(String kind, Map<String, String> row) {
        // Category ids are looked up only among categories of the same kind; an unknown id gives
        // an empty group.
        Map<String, String> c = find(where(categories, "kind", kind), "category_id", row.get("category_id"));
        return c == null ? "" : c.get("category_name");
    }

    static void entry(StringBuilder b, boolean plus, String id, String name, String logo, String group, String url) {
        b.append("#EXTINF:-1");
        if (plus) {
            b.append(" tvg-id=\"").append(id).append("\" tvg-name=\"").append(name).append("\" tvg-logo=\"")
                    .append(logo).append("\" group-title=\"").append(group).append('"');
        }
        // The name after the comma is the display title; the next line is the stream URL.
        b.append(',').append(name).append('\n').append(url).append('\n');
    }

    // ---- media ----

    /** /live|movie|series/user/pass/id.ext, or user/pass/id (a live channel without format). */
    static int stream(HttpExchange ex, String[] parts) throws IOException {
        // Example: "live/u/p/12.ts" has four parts with a known kind; "u/p/12" has three and is
        // taken as live; "/" gives one empty part and a 404.
        boolean xui = parts.length == 4 && List.of("live", "movie", "series").contains(parts[0]);
        if (!xui && parts.length != 3) {
            return send(ex, 404, "text/plain", "Not found");
        }
        String kind = xui ? parts[0] : "live";
        int offset = xui ? 1 : 0;
        Map<String, String> u = user(Map.of("username", parts[offset], "password", parts[offset + 1]));
        if (u == null || !active(u)) {
            return send(ex, 403, "text/plain", "Forbidden");
        }
        String file = parts[offset + 2];
        int dot = file.lastIndexOf('.');
        // "12.ts" gives id 12 and ext ts; a file without a dot is served as ts.
        String id = dot < 0 ? file : file.substring(0, dot);
        String ext = dot < 0 ? "ts" : file.substring(dot + 1);
        Map<String, String> item = kind.equals("live") ? find(live, "stream_id", id)
                : kind.equals("movie") ? find(movies, "stream_id", id) : find(episodes, "id", id);
        if (item == null) {
            return send(ex, 404, "text/plain", "Not found");
        }
        // Recorded before the body is sent, so login reports the connection as active straight
        // away.
        lastStream.put(u.get("username"), now());
        // Live streams use 10-second segments.
        return media(ex, ext, id, kind.equals("live"), 10);
    }

    /** timeshift.php?username&password&stream&start=yyyy-MM-dd:HH:mm[:ss]&duration=minutes. */
    static int timeshift(HttpExchange ex, Map<String, String> q) throws IOException {
        Map<String, String> u = user(q);
        if (u == null || !active(u)) {
            return send(ex, 403, "text/plain", "Forbidden");
        }
        Map<String, String> c = find(live, "stream_id", q.getOrDefault("stream", ""));
        String start = q.getOrDefault("start", "");
        long from;
        try {
            // Only the first 16 characters are read, as day, hour and minute; seconds are dropped
            // and the separators are not checked, and a short or malformed value throws a
            // RuntimeException that becomes 400.
            from = LocalDateTime.parse(start.substring(0, 10) + "T" + start.substring(11, 13) + ":" + start.substring(14, 16))
                    .atZone(ZONE).toEpochSecond();
        } catch (RuntimeException e) {
            return send(ex, 400, "text/plain", "Bad start");
        }
        // 404 when the channel is unknown or has no archive, or the start is older than its
        // archive window or not yet in the past.
        if (c == null || !c.get("tv_archive").equals("1")
                || from < now() - Integer.parseInt(c.get("tv_archive_duration")) * 86400L || from >= now()) {
            return send(ex, 404, "text/plain", "No archive");
        }
        lastStream.put(u.get("username"), now());
        // Default 60 minutes; a non-numeric duration throws outside the try and ends as a logged
        // 500.
        int minutes = Integer.parseInt(q.getOrDefault("duration", "60"));
        // The id is a path, so the segment line reads "/live/user/pass/ID.ts", which comes back to
        // stream as a four-part live URL; live is false so the playlist ends with EXT-X-ENDLIST.
        return media(ex, "m3u8", "/live/" + u.get("username") + "/" + u.get("password") + "/" + c.get("stream_id"),
                false, minutes * 60);
    }

    /**
     * A tiny body of the right type: an HLS playlist (one segment, the stream's own .ts), MPEG-TS
     * null packets, an MP4 ftyp box, or a Matroska header.
     */
    static int media(HttpExchange ex, String ext, String id, boolean live, int seconds) throws IOException {
        switch (ext) {
            case "m3u8":
                // For live, the media sequence is now / 10 and so advances every 10 seconds, one
                // per 10-second segment; the segment URI is id plus ".ts", relative to the
                // playlist's URL, so "/live/u/p/5.m3u8" points at "/live/u/p/5.ts".
                return send(ex, 200, "application/vnd.apple.mpegurl", "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:"
                        + seconds + "\n#EXT-X-MEDIA-SEQUENCE:" + (live ? now() / 10 : 0) + "\n#EXTINF:" + seconds + ".0,\n"
                        + id + ".ts\n" + (live ? "" : "#EXT-X-ENDLIST\n"));
            case "ts": {
                // Four packets of 188 bytes, the MPEG-TS packet size, each with the same four
                // header bytes and zeros after them.
                byte[] body = new byte[188 * 4];
                for (int i = 0; i < body.length; i += 188) {
                    body[i] = 0x47;
                    body[i + 1] = 0x1f;
                    body[i + 2] = (byte) 0xff;
                    body[i + 3] = 0x10;
                }
                return send(ex, 200, "video/mp2t", body);
            }
            case "mkv":
                return send(ex, 200, "video/x-matroska", new byte[]{0x1a, 0x45, (byte) 0xdf, (byte) 0xa3, (byte) 0x84,
                        0x42, (byte) 0x82, (byte) 0x81, 0x6d});
            default:
                // mp4 and m4v are labelled video/mp4; any other extension gets
                // application/octet-stream with the same bytes.
                return send(ex, 200, ext.equals("mp4") || ext.equals("m4v") ? "video/mp4" : "application/octet-stream",
                        new byte[]{0, 0, 0, 20, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm'});
        }
    }

    /** A small poster-shaped PNG whose colours come from the file name. */
    static byte[] png(String path) throws IOException {
        int hash = path.hashCode();
        BufferedImage img = new BufferedImage(60, 90, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        // The low 24 bits of the path's hash colour the picture and their complement colours the
        // bottom band, so a path always gives the same image and its two colours always differ.
        g.setColor(new Color(hash & 0xffffff));
        g.fillRect(0, 0, 60, 90);
        g.setColor(new Color(~hash & 0xffffff));
        g.fillRect(0, 60, 60, 30);
        // Graphics are released before encoding.
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---- panel and TMDB ----

    static List<Object> panel(Map<String, String> q, String base) {
        String method = q.getOrDefault("method_name", "");
        String id = q.getOrDefault("id", "");
        String name = q.getOrDefault("user_name", "");
        List<Object> rows = new ArrayList<>();
        switch (method) {
            case "get_activation_code":
            case "get_device_user": {
                // The flag picks both the column matched and the key echoed in each row.
                boolean code = method.equals("get_activation_code");
                for (Map<String, String> p : where(panelUsers, code ? "activation_code" : "device_id", id)) {
                    Map<String, Object> row = obj("id", p.get("id"), "user_type", p.get("user_type"),
                            "user_name", p.get("user_name"), "user_password", p.get("user_password"),
                            "dns_base", p.get("dns_base").replace("{base}", base));
                    row.put(code ? "activation_code" : "device_id", id);
                    rows.add(row);
                }
                // An empty id would match rows with an empty column, so "" and "-" are cleared
                // here and answer as not found.
                if (id.isEmpty() || id.equals("-")) {
                    rows.clear();
                }
                return rows.isEmpty() ? status("0", code ? "Invalid activation code." : "No users are linked to this device.") : rows;
            }
            case "get_trial": {
                Map<String, String> u = users.get(name);
                // Empty name gives 0; a known account gives 1 when active and 3 when not, trial or
                // not; an unknown name gives 2 only when trial_enabled is "1", else 0.
                if (name.isEmpty()) {
                    return status("0", "No user name.");
                } else if (u != null) {
                    return active(u) ? status("1", "Your trial account is active until " + DAY.format(Instant.ofEpochSecond(expiry(u))) + ".")
                            : status("3", "Your trial account has ended.");
                }
                return settings.getOrDefault("trial_enabled", "0").equals("1")
                        ? status("2", "Create a free " + settings.get("trial_days") + "-day trial account.")
                        : status("0", "Trial accounts are not available.");
            }
            case "login_trial": {
                Map<String, String> u = users.get(name);
                // Accounts are created only for an unknown, non-empty name while trials are
                // enabled; the password has 8 digits, from 10000000 to 99999999, and the expiry
                // lies trial_days days ahead.
                if (u == null && !name.isEmpty() && settings.getOrDefault("trial_enabled", "0").equals("1")) {
                    u = new LinkedHashMap<>(Map.of("username", name, "password", String.valueOf(10000000 + random.nextInt(90000000)),
                            "status", "Active", "exp_date", String.valueOf(now() + Long.parseLong(settings.get("trial_days")) * 86400),
                            "max_connections", settings.get("trial_max_connections"), "is_trial", "1",
                            "created_at", String.valueOf(now()), "formats", "m3u8,ts"));
                    // If two requests create the same name at once, putIfAbsent keeps the first
                    // and the re-read gives both requests that same account.
                    users.putIfAbsent(name, u);
                    u = users.get(name);
                }
                // Existing accounts that are not trials, or are no longer Active, are refused.
                if (u == null || !u.get("is_trial").equals("1") || !active(u)) {
                    return status("0", "No trial account for " + name + ".");
                }
                rows.add(obj("id", name, "user_type", settings.get("trial_user_type"), "user_name", name,
                        "user_password", u.get("password"), "dns_base", settings.get("trial_dns_base").replace("{base}", base)));
                return rows;
            }
            case "get_poster":
                // Posters are matched by their ui column against user_name, so an empty name
                // matches rows with an empty ui.
                for (Map<String, String> p : where(posters, "ui", name)) {
                    rows.add(obj("id", p.get("id"), "poster_image", image(base, p.get("image"))));
                }
                return rows.isEmpty() ? status("0", "No posters.") : rows;
            default:
                return status("0", "Unknown method.");
        }
    }

    /** A status row of a panel answer (the app reads success and MSG). */
    static List<Object> status(String success, String message) {
        // Overloads the account status(Map) by parameter types; success is a string code such as
        // "0".
        return List.of(obj("success", success, "MSG", message));
    }

    /** TMDB cast entries of a movie (profile_path null when none). */
    static List<Object> castOf(String tmdbId) {
        List<Object> cast = new ArrayList<>();
        for (Map<String, String> c : where(credits, "tmdb_id", tmdbId)) {
            // order is the entry's position in the credits file; an empty profile_path is written
            // as JSON null.
            cast.add(obj("adult", false, "id", Integer.parseInt(c.get("id")), "known_for_department", "Acting",
                    "name", c.get("name"), "original_name", c.get("name"), "character", c.get("character"),
                    "credit_id", tmdbId + "-" + c.get("id"), "order", cast.size(),
                    "profile_path", c.get("profile_path").isEmpty() ? null : c.get("profile_path")));
        }
        return cast;
    }
}
