// Stand-in for appcompat's DropDownListView: the list of a popup. While a hover is pending its
// resolver runnable is kept; when it runs (handlers.BackgroundTask mode 12) the drawable state is
// refreshed.
package widget;

import android.content.Context;
import android.widget.ListView;

public class HoverListView extends ListView {
    /** The posted hover-resolving runnable (mResolveHoverRunnable), null when none is pending. */
    public Runnable pendingHoverResolver;

    public HoverListView(Context context) {
        super(context);
    }

    /** Public here so the merged resolver runnable can call it. */
    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }
}
