/*
 * Passes an adapter and a section holder to NestedItemListener and also keeps both in its own
 * fields.
 */
package app.adapter;

public final class ClickTarget extends NestedItemListener {

    public final GenericAdapter target;
    public final SectionHolder option;

    public ClickTarget(GenericAdapter adapter, SectionHolder holder) {
        super(adapter, holder);
        this.target = adapter;
        this.option = holder;
    }
}
