// Stand-in for androidx.mediarouter.app.MediaRouteButton: the cast button. It is a plain image
// button; cast discovery never finds a device, so pressing it offers nothing.
package androidx.mediarouter.app;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * Clicking does nothing of its own; the library's button opens a route chooser dialog.
 */
public class MediaRouteButton extends ImageButton {

    public MediaRouteButton(Context context) {
        super(context);
    }

    public MediaRouteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaRouteButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
