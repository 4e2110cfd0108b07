// Stand-in for a media3 session callback (m4.e1_2) run for a live session.
package m4;

import androidx.media3.session.MediaSession;
import androidx.media3.session.MediaSessionImpl;
import java.util.List;

public interface e1_2 {
    void c(MediaSessionImpl.PlayerHolder player, MediaSession.ControllerInfo controller, List<?> items);
}
