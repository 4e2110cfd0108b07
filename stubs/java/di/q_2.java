// Stand-in for kotlinx.coroutines StateFlowImpl (di.q_2): one value changed by
// compare-and-set. y is the updater of its state field; E(expect, update) is the CAS.
package di;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class q_2 {
    public static final AtomicReferenceFieldUpdater<q_2, Object> y =
            AtomicReferenceFieldUpdater.newUpdater(q_2.class, Object.class, "state");

    private volatile Object state;

    public q_2(Object initialState) {
        this.state = initialState;
    }

    /** Sets update when the current value is expect (by identity); false otherwise. */
    public boolean E(Object expect, Object update) {
        // StateFlow compares with equals instead and wakes its collectors on a change; this does
        // neither.
        return y.compareAndSet(this, expect, update);
    }
}
