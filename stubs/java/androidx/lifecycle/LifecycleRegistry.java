// Stand-in for androidx.lifecycle.LifecycleRegistry (lifecycle-runtime): the Lifecycle that an
// owner drives with handleLifecycleEvent and that brings every observer to the current state.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class LifecycleRegistry extends Lifecycle {
    private final List<ObserverWithState> mObservers = new ArrayList<>();
    /**
     * The owner is held strongly in this stub; androidx holds it through a WeakReference and stops
     * dispatching once the owner is collected.
     */
    private final LifecycleOwner mOwner;
    private State mState = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner provider) {
        mOwner = provider;
    }

    @Override
    public State getCurrentState() {
        return mState;
    }

    public void setCurrentState(State state) {
        moveToState(state);
    }

    public void handleLifecycleEvent(Event event) {
        moveToState(event.getTargetState());
    }

    private void moveToState(State next) {
        if (mState == next) {
            return;
        }
        if (mState == State.INITIALIZED && next == State.DESTROYED) {
            throw new IllegalStateException("no event down from " + mState);
        }
        // This stub neither checks that it runs on the main thread nor drops its observers on
        // reaching DESTROYED; the androidx LifecycleRegistry does both.
        mState = next;
        sync();
    }

    /** Steps every observer, one event at a time, to the current state (up in order, down in reverse). */
    private void sync() {
        for (ObserverWithState observer : new ArrayList<>(mObservers)) {
            while (observer.mState.compareTo(mState) < 0 && mObservers.contains(observer)) {
                observer.dispatch(Event.upFrom(observer.mState));
            }
        }
        List<ObserverWithState> reversed = new ArrayList<>(mObservers);
        for (int i = reversed.size() - 1; i >= 0; i--) {
            ObserverWithState observer = reversed.get(i);
            while (observer.mState.compareTo(mState) > 0 && mObservers.contains(observer)) {
                observer.dispatch(Event.downFrom(observer.mState));
            }
        }
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        for (ObserverWithState existing : mObservers) {
            if (existing.mObserver == observer) {
                return;
            }
        }
        State initial = mState == State.DESTROYED ? State.DESTROYED : State.INITIALIZED;
        ObserverWithState entry = new ObserverWithState(observer, initial);
        mObservers.add(entry);
        while (entry.mState.compareTo(mState) < 0 && mObservers.contains(entry)) {
            entry.dispatch(Event.upFrom(entry.mState));
        }
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        for (int i = 0; i < mObservers.size(); i++) {
            if (mObservers.get(i).mObserver == observer) {
                mObservers.remove(i);
                return;
            }
        }
    }

    public int getObserverCount() {
        return mObservers.size();
    }

    private final class ObserverWithState {
        final LifecycleObserver mObserver;
        final LifecycleEventObserver mEventObserver;
        State mState;

        ObserverWithState(LifecycleObserver observer, State initial) {
            mObserver = observer;
            mEventObserver = Lifecycling.lifecycleEventObserver(observer);
            mState = initial;
        }

        void dispatch(Event event) {
            mState = event.getTargetState();
            mEventObserver.onStateChanged(mOwner, event);
        }
    }
}
