// Stand-in for androidx.fragment.app.Fragment: a piece of a FragmentActivity's screen with its
// own view and lifecycle, driven by the host's FragmentManager.
package androidx.fragment.app;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public class Fragment implements LifecycleOwner {
    FragmentActivity mHost;
    FragmentManager mManager;
    int mContainerId;
    String mTag;
    View mView;
    Lifecycle.State mState = Lifecycle.State.INITIALIZED;
    private final LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);
    private final int mContentLayoutId;
    private Bundle mArguments;

    public Fragment() {
        this(0);
    }

    /** A fragment whose default onCreateView inflates the given layout. */
    public Fragment(int contentLayoutId) {
        mContentLayoutId = contentLayoutId;
    }

    @Override
    public Lifecycle getLifecycle() {
        return mLifecycleRegistry;
    }

    void setState(Lifecycle.State state) {
        mState = state;
        if (state != Lifecycle.State.INITIALIZED) {
            mLifecycleRegistry.setCurrentState(state);
        }
    }

    void performAttach(FragmentActivity host) {
        mHost = host;
        onAttach(host);
    }

    /**
     * The saved state is always null in this stub, so onCreate, onCreateView and onViewCreated
     * never see restored state; androidx passes in the saved Bundle.
     */
    void performCreate() {
        onCreate(null);
    }

    View performCreateView(LayoutInflater inflater, ViewGroup container) {
        mView = onCreateView(inflater, container, null);
        return mView;
    }

    public void setArguments(Bundle args) {
        // This stub refuses new arguments as soon as the fragment has a manager; androidx throws
        // only once the manager has also saved its state.
        if (mManager != null) {
            throw new IllegalStateException("Fragment already added and state has been saved");
        }
        mArguments = args;
    }

    public final Bundle getArguments() {
        return mArguments;
    }

    public final Bundle requireArguments() {
        if (mArguments == null) {
            throw new IllegalStateException("Fragment " + this + " does not have any arguments.");
        }
        return mArguments;
    }

    public final FragmentActivity getActivity() {
        return mHost;
    }

    public final FragmentActivity requireActivity() {
        if (mHost == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return mHost;
    }

    public Context getContext() {
        return mHost;
    }

    public final Context requireContext() {
        return requireActivity();
    }

    public final Resources getResources() {
        return requireContext().getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public final String getString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    public final FragmentManager getParentFragmentManager() {
        if (mManager == null) {
            throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        }
        return mManager;
    }

    public final int getId() {
        return mContainerId;
    }

    public final String getTag() {
        return mTag;
    }

    public final boolean isAdded() {
        return mHost != null && mManager != null;
    }

    public final boolean isResumed() {
        return mState == Lifecycle.State.RESUMED;
    }

    public View getView() {
        return mView;
    }

    public final View requireView() {
        if (mView == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView()");
        }
        return mView;
    }

    public void onAttach(Context context) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return mContentLayoutId != 0 ? inflater.inflate(mContentLayoutId, container, false) : null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + Integer.toHexString(System.identityHashCode(this))
                + (mContainerId != 0 ? " id=0x" + Integer.toHexString(mContainerId) : "")
                + (mTag != null ? " tag=" + mTag : "") + "}";
    }
}
