// Stand-in for media3's PlayerView.ControllerVisibilityListener under the first commit's name
// player.ControlsVisibilityListener.
package player;

import androidx.media3.ui.PlayerView;

public interface ControlsVisibilityListener extends PlayerView.ControllerVisibilityListener {
}
