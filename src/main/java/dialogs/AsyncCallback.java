/*
 * Called after the user confirms a reload, so the implementer reloads that one section.
 */
package dialogs;

/** Reload confirmed in a home-screen dialog. */
public interface AsyncCallback {
    void refreshSection();
}
