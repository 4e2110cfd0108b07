// Stand-in for android-youtube-player's FullscreenListener: told when the web player's video goes
// full screen (with the callback that leaves full screen) and when it leaves.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface FullscreenListener {

    void onEnterFullscreen(View fullscreenView, Function0<Unit> exitFullscreen);

    void onExitFullscreen();
}
