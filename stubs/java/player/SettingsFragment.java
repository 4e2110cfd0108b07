// Stand-in for media3-ui's PlayerControlView (the host of its settings list) under the first
// commit's name player.SettingsFragment: the settings rows ask trackCapabilities which player
// commands are available.
package player;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.media3.common.Player;
import androidx.media3.ui.PlayerControlView;

public class SettingsFragment extends PlayerControlView {

    /** Which commands the controlled player supports; null while there is no player. */
    @Nullable
    public Capabilities trackCapabilities;

    public SettingsFragment(Context context) {
        this(context, null);
    }

    public SettingsFragment(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPlayer(@Nullable Player player) {
        super.setPlayer(player);
        trackCapabilities = player == null ? null : new Capabilities(player);
    }

    /** The player's available commands. */
    public static final class Capabilities {
        private final Player player;

        public Capabilities(Player player) {
            this.player = player;
        }

        /** Whether a Player.COMMAND_* is available. */
        public boolean isSupported(int command) {
            return player.isCommandAvailable(command);
        }
    }
}
