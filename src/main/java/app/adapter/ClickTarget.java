package app.adapter;

/**
 * Pairs an adapter with one of its section holders.
 */
public final class ClickTarget {

    public final GenericAdapter target;
    public final SectionHolder option;

    public ClickTarget(GenericAdapter adapter, SectionHolder holder) {
        this.target = adapter;
        this.option = holder;
    }
}
