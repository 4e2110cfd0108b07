// Stand-in for media3's ExoPlayer.Builder under the first commit's name engine.PlayerBuilder; it
// builds an engine.PlayerEngine.
package engine;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.RenderersFactory;

public class PlayerBuilder extends ExoPlayer.Builder {

    public PlayerBuilder(Context context, RenderersFactory renderersFactory) {
        super(context, renderersFactory);
    }

    @Override
    public PlayerEngine build() {
        return new PlayerEngine(this);
    }
}
