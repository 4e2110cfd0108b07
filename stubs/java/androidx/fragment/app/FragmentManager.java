// Stand-in for androidx.fragment.app.FragmentManager: adds, replaces and removes a host
// activity's fragments in container views and moves them through the host's lifecycle.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FragmentManager {
    final FragmentActivity mHost;
    private final ArrayList<Fragment> mAdded = new ArrayList<>();
    private boolean mObserving;

    FragmentManager(FragmentActivity host) {
        mHost = host;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public List<Fragment> getFragments() {
        return Collections.unmodifiableList(new ArrayList<>(mAdded));
    }

    public Fragment findFragmentById(int id) {
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            if (mAdded.get(i).mContainerId == id) {
                return mAdded.get(i);
            }
        }
        return null;
    }

    public Fragment findFragmentByTag(String tag) {
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            if (tag != null && tag.equals(mAdded.get(i).mTag)) {
                return mAdded.get(i);
            }
        }
        return null;
    }

    void add(Fragment fragment, int containerId, String tag) {
        if (fragment.mManager != null) {
            throw new IllegalStateException("Fragment already added: " + fragment);
        }
        fragment.mManager = this;
        fragment.mContainerId = containerId;
        fragment.mTag = tag;
        mAdded.add(fragment);
        observeHost();
        moveToState(fragment, hostState());
    }

    void remove(Fragment fragment) {
        if (mAdded.remove(fragment)) {
            moveToState(fragment, Lifecycle.State.DESTROYED);
            fragment.mManager = null;
        }
    }

    void replace(int containerId, Fragment fragment, String tag) {
        for (Fragment old : new ArrayList<>(mAdded)) {
            if (old.mContainerId == containerId) {
                remove(old);
            }
        }
        add(fragment, containerId, tag);
    }

    private Lifecycle.State hostState() {
        Lifecycle.State state = mHost.getLifecycle().getCurrentState();
        return state == Lifecycle.State.INITIALIZED ? Lifecycle.State.CREATED : state;
    }

    private void observeHost() {
        if (mObserving) {
            return;
        }
        mObserving = true;
        mHost.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            for (Fragment fragment : new ArrayList<>(mAdded)) {
                moveToState(fragment, event == Lifecycle.Event.ON_DESTROY ? Lifecycle.State.DESTROYED
                        : event.getTargetState());
            }
        });
    }

    /** Steps a fragment up (attach, create, view, start, resume) or down to the given state. */
    void moveToState(Fragment f, Lifecycle.State target) {
        while (f.mState.compareTo(target) < 0) {
            switch (f.mState) {
                case DESTROYED:
                case INITIALIZED: {
                    f.performAttach(mHost);
                    f.performCreate();
                    // A container id that matches no view gives a null container here, so the view
                    // is made but never attached; androidx throws IllegalArgumentException ("No
                    // view found for id") instead.
                    ViewGroup container = f.mContainerId != 0 ? mHost.findViewById(f.mContainerId) : null;
                    View view = f.performCreateView(mHost.getLayoutInflater(), container);
                    if (view != null && container != null) {
                        container.addView(view);
                    }
                    if (view != null) {
                        f.onViewCreated(view, null);
                    }
                    f.setState(Lifecycle.State.CREATED);
                    break;
                }
                case CREATED:
                    f.onStart();
                    f.setState(Lifecycle.State.STARTED);
                    break;
                default:
                    f.onResume();
                    f.setState(Lifecycle.State.RESUMED);
                    break;
            }
        }
        while (f.mState.compareTo(target) > 0) {
            switch (f.mState) {
                case RESUMED:
                    f.setState(Lifecycle.State.STARTED);
                    f.onPause();
                    break;
                case STARTED:
                    f.setState(Lifecycle.State.CREATED);
                    f.onStop();
                    break;
                default:
                    if (f.mView != null && f.mView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) f.mView.getParent()).removeView(f.mView);
                    }
                    f.onDestroyView();
                    f.mView = null;
                    f.setState(Lifecycle.State.DESTROYED);
                    f.onDestroy();
                    f.onDetach();
                    f.mHost = null;
                    break;
            }
        }
    }
}
