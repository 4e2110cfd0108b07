// Stand-in for androidx.activity.ComponentActivity: an Activity that is a LifecycleOwner, routes
// back presses through an OnBackPressedDispatcher and delivers activity results and permission
// answers to callbacks registered with registerForActivityResult.
package androidx.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public class ComponentActivity extends Activity implements LifecycleOwner {

    /**
     * Request codes count up from here and live only in memory, while androidx's registry picks
     * random codes and saves its registrations across recreation.
     */
    private static final int INITIAL_REQUEST_CODE = 0xA000;

    private final LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);
    private final OnBackPressedDispatcher mOnBackPressedDispatcher =
            new OnBackPressedDispatcher(ComponentActivity.super::onBackPressed);
    private final SparseArray<Registration<?, ?>> mRegistrations = new SparseArray<>();
    private int mNextRequestCode = INITIAL_REQUEST_CODE;

    public ComponentActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Lifecycle events follow the activity's own callbacks as androidx's ReportFragment does:
        // up events after the callback ran, down events before it runs.
        registerActivityLifecycleCallbacks(new LifecycleCallbacks());
        super.onCreate(savedInstanceState);
    }

    @Override
    public Lifecycle getLifecycle() {
        return mLifecycleRegistry;
    }

    public final OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return mOnBackPressedDispatcher;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onBackPressed() {
        mOnBackPressedDispatcher.onBackPressed();
    }

    /**
     * Registers a contract and its callback. The returned launcher starts the contract's Intent
     * (or its permission request) and the answer comes back to the callback.
     */
    public final <I, O> ActivityResultLauncher<I> registerForActivityResult(
            ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
        // No lifecycle check here, unlike androidx, which throws IllegalStateException when a
        // LifecycleOwner registers once it is STARTED.
        int requestCode = mNextRequestCode++;
        Registration<I, O> registration = new Registration<>(requestCode, contract, callback);
        mRegistrations.put(requestCode, registration);
        return registration;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Registration<?, ?> registration = mRegistrations.get(requestCode);
        if (registration != null) {
            // Results reach the callback at once, even while stopped; androidx holds them until
            // the lifecycle is STARTED again.
            registration.dispatch(resultCode, data);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Registration<?, ?> registration = mRegistrations.get(requestCode);
        if (registration != null) {
            Intent data = new Intent()
                    .putExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSIONS, permissions)
                    .putExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSION_GRANT_RESULTS,
                            grantResults);
            registration.dispatch(Activity.RESULT_OK, data);
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private final class Registration<I, O> extends ActivityResultLauncher<I> {
        private final int mRequestCode;
        private final ActivityResultContract<I, O> mContract;
        private final ActivityResultCallback<O> mCallback;

        Registration(int requestCode, ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
            mRequestCode = requestCode;
            mContract = contract;
            mCallback = callback;
        }

        @Override
        public void launch(I input) {
            ActivityResultContract.SynchronousResult<O> synchronous =
                    mContract.getSynchronousResult(ComponentActivity.this, input);
            if (synchronous != null) {
                new Handler(Looper.getMainLooper()).post(() -> mCallback.onActivityResult(synchronous.getValue()));
                return;
            }
            Intent intent = mContract.createIntent(ComponentActivity.this, input);
            if (ActivityResultContracts.RequestMultiplePermissions.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
                String[] permissions = intent.getStringArrayExtra(
                        ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSIONS);
                requestPermissions(permissions != null ? permissions : new String[0], mRequestCode);
            } else {
                // An IntentSenderRequest intent is also started with startActivityForResult here,
                // whereas androidx sends it through startIntentSenderForResult.
                startActivityForResult(intent, mRequestCode);
            }
        }

        @Override
        public void unregister() {
            // After unregister, launch still starts the contract here and its result falls through
            // to super; androidx throws IllegalStateException when an unregistered launcher is
            // launched.
            mRegistrations.remove(mRequestCode);
        }

        @Override
        public ActivityResultContract<I, ?> getContract() {
            return mContract;
        }

        void dispatch(int resultCode, Intent data) {
            mCallback.onActivityResult(mContract.parseResult(resultCode, data));
        }
    }

    private final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityPostCreated(Activity activity, Bundle savedInstanceState) {
            mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        }

        @Override
        public void onActivityPostStarted(Activity activity) {
            mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        }

        @Override
        public void onActivityPostResumed(Activity activity) {
            mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        }

        @Override
        public void onActivityPrePaused(Activity activity) {
            mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        }

        @Override
        public void onActivityPreStopped(Activity activity) {
            mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }

        @Override
        public void onActivityPreDestroyed(Activity activity) {
            mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    /**
     * Holds the runnable to run once when the first frame after reportFullyDrawn is drawn. Only
     * MultiTaskRunner's library kind 4 touches it (runs v, then clears it).
     */
    public static final class ReportFullyDrawnExecutorImpl {
        /** The pending runnable (mRunnable in androidx). */
        public Runnable v;
    }
}
