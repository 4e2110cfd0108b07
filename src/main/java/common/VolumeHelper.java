/*
 * Keeps the boost state in two statics shared by all player screens: a weak reference to the
 * enhancer being boosted, and the boost level from 0 to MAX_BOOST_LEVEL. adjustVolume moves the
 * system volume and sends a lowering press to adjustLoudness while a boost is active;
 * adjustLoudness moves the boost.
 */
package common;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.audiofx.LoudnessEnhancer;

import androidx.annotation.Nullable;

import house.play.utils.player.CustomPlayerView;

import java.lang.ref.WeakReference;

/**
 * The player screens' volume keys: the music stream volume, and a loudness boost above the maximum
 * through the player's LoudnessEnhancer. Both show their level on the player view's indicator.
 */
public class VolumeHelper {

    /** Highest boost level; each level adds 2 dB. */
    public static final int MAX_BOOST_LEVEL = 10;
    /**
     * 200 millibels is 2 dB, so level 10 gives 20 dB.
     */
    private static final int BOOST_STEP_MILLIBELS = 200;

    /**
     * Weak, so this static field does not keep a released enhancer alive.
     */
    private static WeakReference<LoudnessEnhancer> boostedEnhancer = new WeakReference<>(null);
    private static int boostLevel;

    protected VolumeHelper() {
    }

    /** The current or (max) the highest music stream volume. */
    public static int getVolume(Context context, boolean max, AudioManager audioManager) {
        if (audioManager == null) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
        return max ? audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                : audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * Raises or lowers the boost above the maximum volume. Boosting starts only on the first press
     * of a key (canBoost), not while it is held; an active boost moves on every press.
     */
    public static void adjustLoudness(CustomPlayerView playerView, @Nullable LoudnessEnhancer enhancer,
                                      boolean raise, boolean canBoost, int maxVolume) {
        // A different enhancer, such as a new player's, restarts the boost at 0.
        if (enhancer != boostedEnhancer.get()) {
            boostedEnhancer = new WeakReference<>(enhancer);
            boostLevel = 0;
        }
        if (enhancer != null && (boostLevel > 0 || canBoost)) {
            // Clamped to 0..10; at level 3 a raise gives 4, a target gain of 800 millibels (8 dB).
            boostLevel = Math.max(0, Math.min(MAX_BOOST_LEVEL, boostLevel + (raise ? 1 : -1)));
            try {
                enhancer.setTargetGain(boostLevel * BOOST_STEP_MILLIBELS);
                enhancer.setEnabled(boostLevel > 0);
            } catch (RuntimeException e) {
                // If the effect rejects either call, the level falls back to 0.
                boostLevel = 0;
            }
        }
        if (playerView != null) {
            playerView.setHighlight(boostLevel > 0);
            // The indicator shows the maximum volume plus the boost, so 15 + 4 shows " 19".
            playerView.showIndicator(" " + (maxVolume + boostLevel));
        }
    }

    /**
     * Moves the music stream volume one step; lowering first takes back an active boost.
     * current is the volume before the press.
     */
    public static void adjustVolume(Activity activity, AudioManager audioManager, CustomPlayerView playerView,
                                    boolean raise, int current) {
        LoudnessEnhancer enhancer = boostedEnhancer.get();
        int max = getVolume(activity, true, audioManager);
        // A lowering press during a boost lowers the boost by one and leaves the system volume
        // alone.
        if (!raise && boostLevel > 0 && enhancer != null) {
            adjustLoudness(playerView, enhancer, false, false, max);
            return;
        }
        // Clamped to 0..max, so raising at 15 of 15 stays at 15.
        int volume = Math.max(0, Math.min(max, current + (raise ? 1 : -1)));
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        // Read back so the indicator shows the volume the system applied, not the one requested.
        volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (playerView != null) {
            playerView.setHighlight(false);
            playerView.showIndicator(" " + volume);
        }
    }
}
