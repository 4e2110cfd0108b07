/*
 * A single callback with no arguments, so it can be given as a lambda.
 */
package listeners;

/**
 * Stand-in for a library-internal listener that DispatchAdapter (id 3) tells when its state
 * changed. Nothing in the app implements it.
 */
public interface Listener {
    void onChanged();
}
