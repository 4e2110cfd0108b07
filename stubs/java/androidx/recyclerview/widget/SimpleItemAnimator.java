// Stand-in for androidx.recyclerview.widget.SimpleItemAnimator: the ItemAnimator base that
// RecyclerView asks to animate items added to its adapter.
package androidx.recyclerview.widget;

/**
 * Declares only animateAdd abstract; androidx also declares animateRemove, animateMove and
 * animateChange.
 */
public abstract class SimpleItemAnimator extends RecyclerView.ItemAnimator {
    private boolean mSupportsChangeAnimations = true;

    public boolean getSupportsChangeAnimations() {
        return mSupportsChangeAnimations;
    }

    public void setSupportsChangeAnimations(boolean supportsChangeAnimations) {
        mSupportsChangeAnimations = supportsChangeAnimations;
    }

    /**
     * Called for a holder newly bound for an inserted position; returns true when an animation
     * was queued (it starts on runPendingAnimations).
     */
    public abstract boolean animateAdd(RecyclerView.ViewHolder holder);
}
