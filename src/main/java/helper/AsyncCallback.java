/*
 * Declares onRefresh, which ActivityHelper.reload calls after a reload dialog is confirmed.
 */
package helper;

/** Reload confirmed in a home-screen dialog. */
public interface AsyncCallback {
    void onRefresh();
}
