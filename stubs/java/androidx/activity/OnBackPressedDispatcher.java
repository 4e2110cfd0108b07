// Stand-in for androidx.activity.OnBackPressedDispatcher: hands a back press to the most recently
// added enabled callback, or to the fallback (the activity's own back handling) when none is.
package androidx.activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayDeque;
import java.util.Iterator;

public final class OnBackPressedDispatcher {
    private final Runnable mFallbackOnBackPressed;
    private final ArrayDeque<OnBackPressedCallback> mCallbacks = new ArrayDeque<>();

    public OnBackPressedDispatcher() {
        this(null);
    }

    public OnBackPressedDispatcher(Runnable fallbackOnBackPressed) {
        mFallbackOnBackPressed = fallbackOnBackPressed;
    }

    public void addCallback(OnBackPressedCallback onBackPressedCallback) {
        addCancellableCallback(onBackPressedCallback);
    }

    /**
     * The callback is active only while the owner is at least STARTED, and is dropped for good
     * when the owner is destroyed.
     */
    public void addCallback(LifecycleOwner owner, OnBackPressedCallback onBackPressedCallback) {
        Lifecycle lifecycle = owner.getLifecycle();
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        LifecycleCancellable cancellable = new LifecycleCancellable(lifecycle, onBackPressedCallback);
        lifecycle.addObserver(cancellable);
        onBackPressedCallback.mCancellables.add(cancellable);
    }

    private Runnable addCancellableCallback(OnBackPressedCallback callback) {
        mCallbacks.add(callback);
        Runnable cancellable = new Runnable() {
            @Override
            public void run() {
                mCallbacks.remove(callback);
                callback.mCancellables.remove(this);
            }
        };
        callback.mCancellables.add(cancellable);
        return cancellable;
    }

    public boolean hasEnabledCallbacks() {
        for (OnBackPressedCallback callback : mCallbacks) {
            if (callback.isEnabled()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only this call reaches the callbacks here: androidx also feeds back gestures from the
     * platform's OnBackInvokedDispatcher and its dispatchOnBackStarted, progressed and cancelled
     * calls, which this stub lacks.
     */
    public void onBackPressed() {
        Iterator<OnBackPressedCallback> iterator = mCallbacks.descendingIterator();
        while (iterator.hasNext()) {
            OnBackPressedCallback callback = iterator.next();
            if (callback.isEnabled()) {
                callback.handleOnBackPressed();
                return;
            }
        }
        if (mFallbackOnBackPressed != null) {
            mFallbackOnBackPressed.run();
        }
    }

    /** Adds the callback on ON_START, takes it off on ON_STOP, and lets go of it on ON_DESTROY. */
    private final class LifecycleCancellable implements LifecycleEventObserver, Runnable {
        private final Lifecycle mLifecycle;
        private final OnBackPressedCallback mCallback;
        private Runnable mCurrent;

        LifecycleCancellable(Lifecycle lifecycle, OnBackPressedCallback callback) {
            mLifecycle = lifecycle;
            mCallback = callback;
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_START) {
                mCurrent = addCancellableCallback(mCallback);
            } else if (event == Lifecycle.Event.ON_STOP) {
                cancelCurrent();
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                run();
            }
        }

        private void cancelCurrent() {
            if (mCurrent != null) {
                mCurrent.run();
                mCurrent = null;
            }
        }

        @Override
        public void run() {
            mLifecycle.removeObserver(this);
            mCallback.mCancellables.remove(this);
            cancelCurrent();
        }
    }
}
