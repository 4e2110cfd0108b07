/*
 * Called by the PIN dialog when the entered PIN matches the stored one; the implementer then
 * reloads.
 */
package dialog;

/** The restricted-category dialog accepted the PIN. */
public interface DialogCallback {
    void onReload();
}
