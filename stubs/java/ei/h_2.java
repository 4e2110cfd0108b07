// Stand-in for kotlinx.coroutines' SafeCollector (ei.h_2): wraps a collector for one
// flow { } block in the collecting coroutine's context.
package ei;

import kotlin.coroutines.CoroutineContext;

public final class h_2 implements di.c_2 {
    public final di.c_2 collector;
    public final CoroutineContext collectContext;
    /** Cleared when the block ends. */
    public boolean active = true;

    public h_2(di.c_2 collector, CoroutineContext collectContext) {
        this.collector = collector;
        this.collectContext = collectContext;
    }

    /** Called when the block ends, normally or not; the collector may not be used after it. */
    public void releaseIntercepted() {
        active = false;
    }
}
