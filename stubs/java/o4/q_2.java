// Stand-in for media3-ui's PlayerControlView (o4.q_2); only the members the merged
// playback-speed click (app.adapter.RowClickListener default) uses.
package o4;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public class q_2 extends FrameLayout {
    /** The settings popup the speed list is shown in. */
    public final PopupWindow K;
    /** Current playback speed. */
    public float playbackSpeed = 1f;

    public q_2(Context context) {
        super(context);
        K = new PopupWindow(context);
    }

    /** setPlaybackSpeed. */
    public static void b(q_2 view, float speed) {
        // Only stores the value, unlike PlayerControlView, which sets the player's playback
        // parameters.
        view.playbackSpeed = speed;
    }
}
