/*
 * Stateless factory methods, each building or configuring one ExoPlayer part: extractors,
 * renderers, a track selector and the view setup. configureRenderersFactory is generic, so a
 * subclass of DefaultRenderersFactory is configured and returned with its own type.
 */
package playback;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import extractor.ExtractorsHolder;
import house.play.utils.player.CustomPlayerView;

/** Builds the parts of the player screens' ExoPlayer and sets up their player view. */
public final class PlayerHelper {

    private PlayerHelper() {
    }

    /** Extractors with constant-bitrate seeking, so streams without an index can still seek. */
    public static ExtractorsHolder buildExtractorsFactory() {
        ExtractorsHolder extractorsFactory = new ExtractorsHolder();
        extractorsFactory.setConstantBitrateSeekingEnabled(true);
        return extractorsFactory;
    }

    /** Renderers preferring the device decoders, or the bundled software decoders when not. */
    public static DefaultRenderersFactory buildRenderersFactory(Context context, boolean hardwareDecoding) {
        return configureRenderersFactory(new DefaultRenderersFactory(context), hardwareDecoding);
    }

    /** Sets the decoder preference on a renderers factory and returns it. */
    public static <T extends DefaultRenderersFactory> T configureRenderersFactory(T factory, boolean hardwareDecoding) {
        // true gives EXTENSION_RENDERER_MODE_ON, where extension renderers are available but
        // platform decoders come first. false gives EXTENSION_RENDERER_MODE_PREFER, where
        // extension renderers are tried first.
        factory.setExtensionRendererMode(hardwareDecoding
                ? DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON
                : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);
        // Decoder fallback lets playback move to another decoder when the first one fails to
        // initialise.
        factory.setEnableDecoderFallback(true);
        return factory;
    }

    /** A track selector that prefers audio in the device language. */
    public static DefaultTrackSelector buildTrackSelector(Context context) {
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(context);
        // The first locale of the current configuration, such as "de" for German, becomes the
        // preferred audio language; the other track parameters keep their defaults.
        trackSelector.setParameters(trackSelector.buildUponParameters()
                .setPreferredAudioLanguage(context.getResources().getConfiguration().getLocales().get(0).getLanguage())
                .build());
        return trackSelector;
    }

    /** The volume keys change the media volume, and the view takes the D-pad focus. */
    public static void setupPlayerView(Activity activity, CustomPlayerView playerView) {
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // setFocusable must come before requestFocus, because a view that is not focusable cannot
        // take focus.
        playerView.setFocusable(true);
        playerView.requestFocus();
    }
}
