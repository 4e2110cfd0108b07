/*
 * Stores the owning object, untyped, in a single final field set at construction.
 */
package app.listeners;

/** The screen whose next page a scroll asks for (see MultiTaskRunner). */
public final class ScrollLoadListener {

    public final Object owner;

    public ScrollLoadListener(Object owner) {
        this.owner = owner;
    }
}
