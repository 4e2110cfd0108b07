// Stand-in for an appcompat widget whose posted runnable refreshes its focused look (probably
// SearchView.updateFocusedState); only merged library code (handlers.BackgroundTask mode 15)
// calls it.
package layout;

public interface LayoutUpdater {
    void update();
}
