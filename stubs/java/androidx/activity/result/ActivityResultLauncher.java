// Stand-in for androidx.activity.result.ActivityResultLauncher: what registerForActivityResult
// returns; launch starts the contract's request and the result reaches the registered callback.
package androidx.activity.result;

import androidx.activity.result.contract.ActivityResultContract;

public abstract class ActivityResultLauncher<I> {

    /**
     * androidx also has a launch overload taking ActivityOptionsCompat; this stub has only this
     * one.
     */
    public abstract void launch(I input);

    public abstract void unregister();

    public abstract ActivityResultContract<I, ?> getContract();
}
