/*
 * A single callback with no argument, usable as a lambda.
 */
package listeners;

/** A home-screen load is starting, so its section shows progress. */
public interface ProgressListener {
    void onStart();
}
