// Stand-in for androidx.activity.OnBackPressedCallback: a back handler that an
// OnBackPressedDispatcher calls while it is enabled and registered.
package androidx.activity;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class OnBackPressedCallback {
    private boolean mEnabled;
    final CopyOnWriteArrayList<Runnable> mCancellables = new CopyOnWriteArrayList<>();

    public OnBackPressedCallback(boolean enabled) {
        mEnabled = enabled;
    }

    /**
     * Unlike androidx, changing the flag tells no dispatcher; this stub only stores it.
     */
    public final void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public final boolean isEnabled() {
        return mEnabled;
    }

    /** Unregisters this callback from every dispatcher it was added to. */
    public final void remove() {
        for (Runnable cancellable : mCancellables) {
            cancellable.run();
        }
    }

    public abstract void handleOnBackPressed();
}
