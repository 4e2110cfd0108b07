/*
 * A callback that takes the listener as a plain Object, so an implementation must cast it to the
 * type it expects.
 */
package listeners;

/**
 * Stand-in for a library-internal listener event: accept runs the event on one listener (for
 * DispatchAdapter id 3, Listener.onChanged).
 */
public interface ListenerEvent {
    void accept(Object listener);
}
