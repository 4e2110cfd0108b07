// Stand-in for androidx.appcompat.view.menu.MenuBuilder (renamed): the menu whose item-change
// notices can be held back while it is rebuilt.
package menu;

import android.view.Menu;

/**
 * A Menu that can hold back its item-change notices. While suspended, a change is only noted;
 * resumeItemUpdates sends one notice for all of them.
 */
public abstract class MenuModel implements Menu {

    private boolean updatesSuspended;
    private boolean itemsChangedWhileSuspended;

    public void suspendItemUpdates() {
        if (!updatesSuspended) {
            updatesSuspended = true;
            itemsChangedWhileSuspended = false;
        }
    }

    public void resumeItemUpdates() {
        updatesSuspended = false;
        if (itemsChangedWhileSuspended) {
            itemsChangedWhileSuspended = false;
            onItemsChanged();
        }
    }

    /**
     * Called by the menu when its items change; the notice is held back while suspended.
     */
    public void itemsChanged() {
        if (updatesSuspended) {
            itemsChangedWhileSuspended = true;
        } else {
            onItemsChanged();
        }
    }

    /**
     * Tells the menu's presenters that the items changed.
     */
    protected abstract void onItemsChanged();
}
