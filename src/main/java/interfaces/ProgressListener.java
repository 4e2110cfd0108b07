/*
 * One-method interface that load callbacks implement together with a completion listener.
 */
package interfaces;

/** A load is starting. */
public interface ProgressListener {
    void onStart();
}
