/*
 * The picker's answer: either the chosen screen number or a cancel.
 */
package app.interfaces;

/** Answer of the multi-screen layout picker. */
public interface ScreenSelectListener {
    void onScreenSelected(int screen);

    void onCancel();
}
