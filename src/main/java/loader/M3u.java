/*
 * Fetches a playlist text from the network or from a content uri, parses it into entries and
 * writes it to playlist.m3u in the app's files. Every later query re-reads and re-parses that file
 * through load, and entries splits live from movie by the shape of the stream address. download
 * must succeed once before the readers work, because load throws while the file is absent.
 */
package loader;

import android.content.Context;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import network.ApiClient;

/**
 * The M3U playlist of a playlist login: downloaded (or read from a picked file) once, kept in
 * the app's files, and read back by the playlist loaders.
 */
public final class M3u {

    /** One #EXTINF entry. */
    public static final class Entry {
        public final String name;
        public final String logo;
        public final String group;
        public final String url;

        public Entry(String name, String logo, String group, String url) {
            this.name = name;
            this.logo = logo;
            this.group = group;
            this.url = url;
        }

        /** Movies are files (or an Xtream movie/series path); everything else is live. */
        public boolean isMovie() {
            String u = url.toLowerCase(Locale.ROOT);
            // The extension must end the address or come just before a query, so "a.mp4?x=1"
            // counts but "a.mp4/x" does not.
            return u.contains("/movie/") || u.contains("/series/") || u.matches(".*\\.(mp4|mkv|avi|mov|m4v)(\\?.*)?$");
        }
    }

    /**
     * Captures key="value" pairs; keys are letters and hyphens, and a value cannot hold a double
     * quote.
     */
    private static final Pattern ATTRIBUTE = Pattern.compile("([a-zA-Z-]+)=\"([^\"]*)\"");
    private static final String FILE = "playlist.m3u";

    private M3u() {
    }

    /**
     * Reads the playlist at source (an http(s) address, a content:// or file:// uri, or a path),
     * stores it as the current playlist and returns its entries. A text without entries throws.
     */
    public static ArrayList<Entry> download(Context context, String source) throws IOException {
        String text;
        if (source.startsWith("http://") || source.startsWith("https://")) {
            text = ApiClient.get(source);
        } else {
            // A plain path becomes a file uri, so both cases go through the content resolver.
            Uri uri = source.contains("://") ? Uri.parse(source) : Uri.fromFile(new File(source));
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                text = read(in);
            }
        }
        ArrayList<Entry> entries = parse(text);
        // Nothing is written when there are no entries, so a bad source leaves the earlier
        // playlist in place.
        if (entries.isEmpty()) {
            throw new IOException("No playlist entries in " + source);
        }
        try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), FILE))) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return entries;
    }

    /** The entries of the stored playlist (none stored throws). */
    public static ArrayList<Entry> load(Context context) throws IOException {
        try (InputStream in = new FileInputStream(new File(context.getFilesDir(), FILE))) {
            return parse(read(in));
        }
    }

    /** Live or movie entries of one group; a null group means all. */
    public static ArrayList<Entry> entries(Context context, boolean movies, String group) throws IOException {
        ArrayList<Entry> list = new ArrayList<>();
        for (Entry e : load(context)) {
            // A null group keeps every entry of the chosen type; otherwise the title must match
            // exactly, including case.
            if (e.isMovie() == movies && (group == null || group.equals(e.group))) {
                list.add(e);
            }
        }
        return list;
    }

    /** Live or movie entries whose name contains query, ignoring case. */
    public static ArrayList<Entry> find(Context context, boolean movies, String query) throws IOException {
        String needle = query.trim().toLowerCase(Locale.ROOT);
        ArrayList<Entry> list = new ArrayList<>();
        for (Entry e : entries(context, movies, null)) {
            if (e.name.toLowerCase(Locale.ROOT).contains(needle)) {
                list.add(e);
            }
        }
        return list;
    }

    /** Group titles of the live or movie entries, in playlist order. */
    public static ArrayList<String> groups(Context context, boolean movies) throws IOException {
        LinkedHashSet<String> groups = new LinkedHashSet<>();
        for (Entry e : entries(context, movies, null)) {
            // The linked set drops repeated titles and keeps first-seen order; entries with no
            // group-title add an empty title.
            groups.add(e.group);
        }
        return new ArrayList<>(groups);
    }

    /** #EXTINF lines with tvg-logo and group-title, each followed by its stream address. */
    public static ArrayList<Entry> parse(String text) {
        ArrayList<Entry> entries = new ArrayList<>();
        String info = null;
        for (String raw : text.split("\r?\n")) {
            String line = raw.trim();
            // A later #EXTINF replaces one still waiting for its address, so only the last info
            // line before an address counts.
            if (line.startsWith("#EXTINF")) {
                info = line;
            } else if (info != null && !line.isEmpty() && !line.startsWith("#")) {
                String logo = "";
                String group = "";
                int attributesEnd = 0;
                Matcher m = ATTRIBUTE.matcher(info);
                while (m.find()) {
                    // The name is looked for after the last attribute, so commas inside attribute
                    // values are not taken as the separator.
                    attributesEnd = m.end();
                    if (m.group(1).equalsIgnoreCase("tvg-logo")) {
                        logo = m.group(2);
                    } else if (m.group(1).equalsIgnoreCase("group-title")) {
                        group = m.group(2);
                    }
                }
                int comma = info.indexOf(',', attributesEnd);
                // With no comma the address itself is used as the name.
                String name = comma >= 0 ? info.substring(comma + 1).trim() : line;
                entries.add(new Entry(name, logo, group, line));
                // Clearing info means a second address after one #EXTINF is ignored.
                info = null;
            }
        }
        return entries;
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            throw new IOException("Cannot open the playlist");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        // The bytes are decoded as UTF-8, the same encoding download writes with.
        return out.toString("UTF-8");
    }
}
