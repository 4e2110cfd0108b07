// Stand-in for androidx.media3.ui.DefaultTrackNameProvider: names a track from its label,
// language, resolution, channels and bitrate.
package androidx.media3.ui;

import android.content.res.Resources;
import android.text.TextUtils;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;

import java.util.Locale;

public class DefaultTrackNameProvider implements TrackNameProvider {

    /**
     * The resources are ignored; media3 reads its track-name strings from them, while here they
     * are fixed English text.
     */
    public DefaultTrackNameProvider(Resources resources) {
    }

    @Override
    public String getTrackName(Format format) {
        // Only the sample MIME type sets the track type; media3 also infers it from the codecs,
        // video size or channel count when the MIME type gives unknown.
        int trackType = MimeTypes.getTrackType(format.sampleMimeType);
        String label = TextUtils.isEmpty(format.label) ? "" : format.label;
        String language = TextUtils.isEmpty(format.language) || "und".equals(format.language)
                ? label : Locale.forLanguageTag(format.language).getDisplayName();
        String bitrate = format.bitrate == Format.NO_VALUE
                ? "" : String.format(Locale.US, "%.2f Mbps", format.bitrate / 1000000f);
        String name;
        if (trackType == C.TRACK_TYPE_VIDEO) {
            name = join(label, format.width == Format.NO_VALUE || format.height == Format.NO_VALUE
                    ? "" : format.width + " × " + format.height, bitrate);
        } else if (trackType == C.TRACK_TYPE_AUDIO) {
            int channels = format.channelCount;
            name = join(language, channels <= 0 ? "" : channels == 1 ? "Mono" : channels == 2 ? "Stereo"
                    : channels == 6 || channels == 7 ? "Surround 5.1" : channels == 8 ? "Surround 7.1" : "Surround", bitrate);
        } else {
            name = language;
        }
        return name.isEmpty() ? "Unknown" : name;
    }

    private static String join(String... items) {
        StringBuilder builder = new StringBuilder();
        for (String item : items) {
            if (!item.isEmpty()) {
                builder.append(builder.length() > 0 ? ", " : "").append(item);
            }
        }
        return builder.toString();
    }
}
