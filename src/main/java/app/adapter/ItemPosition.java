/*
 * Pairs a GenericAdapter with an index into it; both are fixed at construction.
 */
package app.adapter;

public final class ItemPosition {

    public final GenericAdapter holder;
    public final int index;

    public ItemPosition(GenericAdapter holder, int index) {
        this.holder = holder;
        this.index = index;
    }
}
