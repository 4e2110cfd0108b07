/*
 * Pairs a home section's adapter with that section's holder. Both are fixed at construction, so
 * one instance serves every card in the section's nested row.
 */
package app.adapter;

/**
 * A home section (its adapter and holder) as the listener of the cards of its nested row: a card
 * click is reported to listener with the section's position and the card's. MovieCardAdapter gets
 * it as a ClickTarget, whose target and option are these same two objects.
 */
public class NestedItemListener {

    public final GenericAdapter listener;
    public final SectionHolder holder;

    public NestedItemListener(GenericAdapter listener, SectionHolder holder) {
        this.listener = listener;
        this.holder = holder;
    }
}
