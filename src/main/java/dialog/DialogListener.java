/*
 * Called by the PIN dialog after a mismatch, so the implementer can ask for the PIN again.
 */
package dialog;

/** The restricted-category dialog got a wrong PIN and asks again. */
public interface DialogListener {
    void onRetry();
}
