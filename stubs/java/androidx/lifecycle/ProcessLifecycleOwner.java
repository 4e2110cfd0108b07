// Stand-in for androidx.lifecycle.ProcessLifecycleOwner: the app-wide lifecycle,
// paused and stopped a short delay after the last activity is. MultiTaskRunner's library kind 7
// (the delayed pause/stop dispatch) reads these fields.
package androidx.lifecycle;

public final class ProcessLifecycleOwner implements LifecycleOwner {
    /** startedCounter */
    public int u;
    /** resumedCounter */
    public int v;
    /** pauseSent */
    public boolean w = true;
    /** stopSent */
    public boolean x = true;
    /** registry */
    public final LifecycleRegistry z = new LifecycleRegistry(this);

    @Override
    public Lifecycle getLifecycle() {
        return z;
    }
}
