/*
 * Builds the label shown for each track in the player's track menus: the default provider's name,
 * then in parentheses a short codec name and, for video with a known frame rate, the rate rounded
 * to whole frames. When neither extra is known, the default name is returned unchanged.
 */
package playerui;

import android.content.res.Resources;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.ui.DefaultTrackNameProvider;

import java.util.Locale;

/**
 * Track names for the player controls: the default name followed by the codec, and for video
 * the frame rate, e.g. "1920 × 1080, 4.50 Mbps (AVC, 25fps)".
 */
public class TrackNameProvider extends DefaultTrackNameProvider {

    public TrackNameProvider(Resources resources) {
        super(resources);
    }

    @Override
    public String getTrackName(Format format) {
        String name = super.getTrackName(format);
        StringBuilder extra = new StringBuilder();
        // codecName gives null for a missing or unlisted MIME type, so in that case no codec is
        // appended.
        String codec = codecName(format.sampleMimeType);
        if (codec != null) {
            extra.append(codec);
        }
        // A frame rate of zero or below means it is unset, so no rate is added for it.
        if (MimeTypes.getTrackType(format.sampleMimeType) == C.TRACK_TYPE_VIDEO && format.frameRate > 0) {
            if (extra.length() > 0) {
                extra.append(", ");
            }
            // %.0f rounds, so 29.97 becomes "30fps". Locale.US keeps the digits ASCII whatever the
            // device language is.
            extra.append(String.format(Locale.US, "%.0ffps", format.frameRate));
        }
        // For example, an AVC track at 25 fps gives "<name> (AVC, 25fps)", an AAC track gives
        // "<name> (AAC)", and an unknown audio codec gives the bare name.
        return extra.length() == 0 ? name : name + " (" + extra + ")";
    }

    /**
     * Only exact, case-sensitive MIME strings match.
     */
    private static String codecName(String mimeType) {
        if (mimeType == null) {
            return null;
        }
        switch (mimeType) {
            case "video/avc": return "AVC";
            case "video/hevc": return "HEVC";
            case "video/x-vnd.on2.vp9": return "VP9";
            case "video/av01": return "AV1";
            case "video/mpeg2": return "MPEG-2";
            case "audio/mp4a-latm": return "AAC";
            case "audio/ac3": return "AC-3";
            case "audio/eac3": return "E-AC-3";
            case "audio/vnd.dts": return "DTS";
            case "audio/mpeg": return "MP3";
            case "audio/opus": return "Opus";
            case "audio/true-hd": return "TrueHD";
            case "application/x-subrip": return "SRT";
            case "text/vtt": return "WebVTT";
            default: return null;
        }
    }
}
