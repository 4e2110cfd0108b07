package volume;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.audiofx.LoudnessEnhancer;

import common.VolumeHelper;
import house.play.utils.player.CustomPlayerView;

/** VolumeHelper under the names the live player screen uses (adjustBoost is adjustLoudness). */
public final class VolumeUtils {

    private VolumeUtils() {
    }

    public static int getVolume(Context context, boolean max, AudioManager audioManager) {
        return VolumeHelper.getVolume(context, max, audioManager);
    }

    public static void adjustBoost(CustomPlayerView playerView, LoudnessEnhancer enhancer, boolean raise,
                                   boolean canBoost, int maxVolume) {
        VolumeHelper.adjustLoudness(playerView, enhancer, raise, canBoost, maxVolume);
    }

    public static void adjustVolume(Activity activity, AudioManager audioManager, CustomPlayerView playerView,
                                    boolean raise, int current) {
        VolumeHelper.adjustVolume(activity, audioManager, playerView, raise, current);
    }
}
