/*
 * Callback pair for a content load: one call hides progress, the other reports success.
 */
package image;

/** Told when a content load has ended, so the screen can hide its progress indicator. */
public interface LoadCallback {

    void hideProgress();

    void onSuccess();
}
