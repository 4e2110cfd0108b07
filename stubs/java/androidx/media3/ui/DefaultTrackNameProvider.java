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

    private final Resources resources;

    public DefaultTrackNameProvider(Resources resources) {
        this.resources = resources;
    }

    @Override
    public String getTrackName(Format format) {
        int trackType = MimeTypes.getTrackType(format.sampleMimeType);
        String name;
        if (trackType == C.TRACK_TYPE_VIDEO) {
            name = join(buildLabelString(format), buildResolutionString(format), buildBitrateString(format));
        } else if (trackType == C.TRACK_TYPE_AUDIO) {
            name = join(buildLanguageOrLabelString(format), buildAudioChannelString(format), buildBitrateString(format));
        } else {
            name = buildLanguageOrLabelString(format);
        }
        return name.isEmpty() ? "Unknown" : name;
    }

    protected final Resources getResources() {
        return resources;
    }

    private static String buildResolutionString(Format format) {
        return format.width == Format.NO_VALUE || format.height == Format.NO_VALUE
                ? "" : format.width + " × " + format.height;
    }

    private static String buildBitrateString(Format format) {
        return format.bitrate == Format.NO_VALUE
                ? "" : String.format(Locale.US, "%.2f Mbps", format.bitrate / 1000000f);
    }

    private static String buildAudioChannelString(Format format) {
        switch (format.channelCount) {
            case Format.NO_VALUE:
            case 0:
                return "";
            case 1:
                return "Mono";
            case 2:
                return "Stereo";
            case 6:
            case 7:
                return "Surround 5.1";
            case 8:
                return "Surround 7.1";
            default:
                return "Surround";
        }
    }

    private static String buildLanguageOrLabelString(Format format) {
        String languageAndRole = buildLanguageString(format);
        return TextUtils.isEmpty(languageAndRole) ? buildLabelString(format) : languageAndRole;
    }

    private static String buildLabelString(Format format) {
        return TextUtils.isEmpty(format.label) ? "" : format.label;
    }

    private static String buildLanguageString(Format format) {
        String language = format.language;
        if (TextUtils.isEmpty(language) || C.LANGUAGE_UNDETERMINED.equals(language)) {
            return "";
        }
        Locale locale = Locale.forLanguageTag(language);
        String name = locale.getDisplayName();
        return name.isEmpty() ? language : name;
    }

    private static String join(String... items) {
        StringBuilder builder = new StringBuilder();
        for (String item : items) {
            if (!item.isEmpty()) {
                if (builder.length() > 0) {
                    builder.append(", ");
                }
                builder.append(item);
            }
        }
        return builder.toString();
    }
}
