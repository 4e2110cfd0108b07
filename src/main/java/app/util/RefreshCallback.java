/*
 * Declares one callback with no arguments, called to load a list again.
 */
package app.util;

/** Asked to load a list again (after its order or filter changed). */
public interface RefreshCallback {
    void refresh();
}
