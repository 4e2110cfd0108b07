/*
 * Thin pass-throughs to PlayerHelper with no logic of their own, so the decoder, extractor and
 * track choices stay defined in one place.
 */
package playback;

import android.app.Activity;
import android.content.Context;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.extractor.DefaultExtractorsFactory;

import house.play.utils.player.CustomPlayerView;

/** PlayerHelper under the names and types the live player screen uses. */
public final class PlayerUtils {

    private PlayerUtils() {
    }

    /** The live player's extractors factory. */
    public static DefaultExtractorsFactory createExtractorsFactory() {
        // An ExtractorsHolder is returned where a DefaultExtractorsFactory is declared, with
        // constant-bitrate seeking already on.
        return PlayerHelper.buildExtractorsFactory();
    }

    public static e2.l_2 createRenderersFactory(Context context, boolean hardwareDecoding) {
        // The same decoder settings as buildRenderersFactory, applied to a new e2.l_2 and returned
        // as that type.
        return PlayerHelper.configureRenderersFactory(new e2.l_2(context), hardwareDecoding);
    }

    public static DefaultTrackSelector createTrackSelector(Context context) {
        return PlayerHelper.buildTrackSelector(context);
    }

    public static void setupPlayerView(Activity activity, CustomPlayerView playerView) {
        PlayerHelper.setupPlayerView(activity, playerView);
    }
}
