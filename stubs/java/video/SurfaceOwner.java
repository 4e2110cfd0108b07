// Stand-in for media3's SphericalGLSurfaceView surface state under the first commit's name
// video.SurfaceOwner: the surface, its texture and the players it is given to.
package video;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.annotation.Nullable;

import java.util.concurrent.CopyOnWriteArrayList;

import player.PlayerComponentListener;

public final class SurfaceOwner {

    @Nullable
    public Surface surface;
    @Nullable
    public SurfaceTexture surfaceTexture;
    public final CopyOnWriteArrayList<PlayerComponentListener> listeners = new CopyOnWriteArrayList<>();
}
