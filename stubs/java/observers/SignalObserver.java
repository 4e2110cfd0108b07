// Stand-in for a library observer interface merged into app.dispatch.DispatchAdapter.
package observers;

import signals.Signal;

public interface SignalObserver {
    void onSignal(Signal signal);
}
