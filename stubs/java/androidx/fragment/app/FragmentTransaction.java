// Stand-in for androidx.fragment.app.FragmentTransaction: a batch of add/replace/remove
// operations that a FragmentManager runs on commit.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class FragmentTransaction {
    private final FragmentManager mManager;
    private final ArrayList<Runnable> mOps = new ArrayList<>();
    private boolean mCommitted;

    FragmentTransaction(FragmentManager manager) {
        mManager = manager;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        return add(containerViewId, fragment, null);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        mOps.add(() -> mManager.add(fragment, containerViewId, tag));
        return this;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        return replace(containerViewId, fragment, null);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        mOps.add(() -> mManager.replace(containerViewId, fragment, tag));
        return this;
    }

    public FragmentTransaction remove(Fragment fragment) {
        mOps.add(() -> mManager.remove(fragment));
        return this;
    }

    /** Runs the operations on the main thread after the current message, as androidx does. */
    public int commit() {
        markCommitted();
        new Handler(Looper.getMainLooper()).post(this::run);
        // This stub always returns 0; androidx returns the back stack entry id, or a negative
        // number when addToBackStack was not called.
        return 0;
    }

    public int commitAllowingStateLoss() {
        return commit();
    }

    public void commitNow() {
        markCommitted();
        run();
    }

    private void markCommitted() {
        if (mCommitted) {
            throw new IllegalStateException("commit already called");
        }
        mCommitted = true;
    }

    private void run() {
        for (Runnable op : mOps) {
            op.run();
        }
    }
}
