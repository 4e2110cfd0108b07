// Stand-in for androidx.appcompat.view.menu.MenuBuilder: the menu whose item-change notices can be
// held back while it is rebuilt.
package androidx.appcompat.view.menu;

import android.view.Menu;

/**
 * A Menu that can hold back its item-change notices. While dispatching is stopped, a change is
 * only noted; startDispatchingItemsChanged sends one notice for all of them.
 */
public abstract class MenuBuilder implements Menu {

    private boolean preventDispatchingItemsChanged;
    private boolean itemsChangedWhileDispatchPrevented;
    private boolean structureChangedWhileDispatchPrevented;

    public void stopDispatchingItemsChanged() {
        if (!preventDispatchingItemsChanged) {
            preventDispatchingItemsChanged = true;
            itemsChangedWhileDispatchPrevented = false;
            structureChangedWhileDispatchPrevented = false;
        }
    }

    public void startDispatchingItemsChanged() {
        preventDispatchingItemsChanged = false;
        if (itemsChangedWhileDispatchPrevented) {
            itemsChangedWhileDispatchPrevented = false;
            onItemsChanged(structureChangedWhileDispatchPrevented);
        }
    }

    /**
     * Called by the menu when its items change; the notice is held back while dispatching is
     * stopped.
     */
    public void onItemsChanged(boolean structureChanged) {
        if (preventDispatchingItemsChanged) {
            itemsChangedWhileDispatchPrevented = true;
            structureChangedWhileDispatchPrevented |= structureChanged;
        } else {
            // Unlike androidx, a structure change does not mark the visible and action item lists
            // stale before the presenters are told.
            dispatchPresenterUpdate(structureChanged);
        }
    }

    /**
     * Tells the menu's presenters that the items changed.
     */
    protected abstract void dispatchPresenterUpdate(boolean structureChanged);
}
