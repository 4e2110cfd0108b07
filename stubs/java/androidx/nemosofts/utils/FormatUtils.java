// Stand-in for androidx.nemosofts.utils.FormatUtils: text formatting of media types, times,
// dates, durations and file sizes.
package androidx.nemosofts.utils;

import android.webkit.MimeTypeMap;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Static formatting helpers. */
public final class FormatUtils {

    private FormatUtils() {
    }

    /**
     * The MIME type for a stream URL, from the extension of its path (query and fragment
     * ignored): m3u8 gives application/x-mpegURL, ts video/mp2t, mpd application/dash+xml, and
     * so on. An unknown or missing extension gives video/mp4.
     */
    public static String getMimeType(String url) {
        String path = url;
        int cut = indexOfAny(path, '?', '#');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        String ext = dot > slash ? path.substring(dot + 1).toLowerCase(Locale.ROOT) : "";
        switch (ext) {
            case "m3u8":
            case "m3u":
                return "application/x-mpegURL";
            case "ts":
                return "video/mp2t";
            case "mpd":
                return "application/dash+xml";
            case "mp4":
            case "m4v":
                return "video/mp4";
            case "mkv":
                return "video/x-matroska";
            case "webm":
                return "video/webm";
            case "avi":
                return "video/x-msvideo";
            case "mov":
                return "video/quicktime";
            case "flv":
                return "video/x-flv";
            case "mp3":
                return "audio/mpeg";
            case "aac":
                return "audio/aac";
            default:
                String type = ext.isEmpty() ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
                return type != null ? type : "video/mp4";
        }
    }

    /**
     * A programme time ("yyyy-MM-dd HH:mm:ss", or Unix seconds) as a clock time: "HH:mm" when
     * {@code is24Hour}, else "hh:mm a" (for example "08:30 PM"). Text in neither form is
     * returned as it is.
     */
    public static String getTimestamp(String time, boolean is24Hour) {
        Date date;
        try {
            date = parseDate(time.trim());
        } catch (ParseException e) {
            return time;
        }
        return new SimpleDateFormat(is24Hour ? "HH:mm" : "hh:mm a", Locale.getDefault()).format(date);
    }

    /**
     * Unix seconds as a date in {@code pattern}, in the device's time zone: "1735603200" with
     * "MMMM dd, yyyy" gives "December 31, 2024" in UTC. Text that is not a number (an account
     * with no end date sends "null") is returned as it is.
     */
    public static String convertIntToDate(String seconds, String pattern) {
        long value;
        try {
            value = Long.parseLong(seconds.trim());
        } catch (NumberFormatException e) {
            return seconds;
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(value * 1000L));
    }

    /**
     * A duration as "1h 05m" or "45m", from "HH:mm:ss", "mm:ss" or whole seconds. Text that is
     * none of these throws NumberFormatException.
     */
    public static String formatTimeDuration(String duration) {
        String[] parts = duration.trim().split(":");
        long seconds = 0;
        for (String part : parts) {
            seconds = seconds * (parts.length == 1 ? 1 : 60) + Long.parseLong(part.trim());
        }
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        if (hours > 0) {
            return String.format(Locale.US, "%dh %02dm", hours, minutes);
        }
        return String.format(Locale.US, "%dm", minutes);
    }

    /**
     * A byte count in B, KB, MB or GB (1024 steps), for example 1572864 gives "1.5 MB"; nothing
     * is "0 MB", the text the clear-data screen takes for an empty cache.
     */
    public static String formatFileSize(long bytes) {
        if (bytes <= 0) {
            return "0 MB";
        }
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int unit = Math.min(units.length - 1, (int) (Math.log10(bytes) / Math.log10(1024)));
        return new DecimalFormat("#,##0.#").format(bytes / Math.pow(1024, unit)) + " " + units[unit];
    }

    private static Date parseDate(String time) throws ParseException {
        if (!time.isEmpty() && time.chars().allMatch(Character::isDigit)) {
            return new Date(Long.parseLong(time) * 1000L);
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time);
    }

    private static int indexOfAny(String text, char a, char b) {
        int i = text.indexOf(a);
        int j = text.indexOf(b);
        return i < 0 ? j : (j < 0 ? i : Math.min(i, j));
    }
}
