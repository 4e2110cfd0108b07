// Stand-in for appcompat's ToolbarActionBar (an action bar drawn by a Toolbar): the window
// callback that fills its options menu, and that menu. Only merged library code (the menu
// invalidator, handlers.BackgroundTask mode 8) uses it.
package appbar;

import android.view.Menu;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarActionHost {
    public final Toolbar toolbar;
    public final Window.Callback windowCallback;

    public ToolbarActionHost(Toolbar toolbar, Window.Callback windowCallback) {
        this.toolbar = toolbar;
        this.windowCallback = windowCallback;
    }

    public Menu getMenu() {
        return toolbar.getMenu();
    }
}
