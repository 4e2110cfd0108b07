// Stand-in for androidx.fragment.app.s0_2: the ActivityResultContracts the screens use, merged
// into one contract class with a mode: 2 = RequestPermission (input a permission name, output a
// Boolean), 3 = StartActivityForResult (input an Intent, output an ActivityResult).
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class s0_2 extends ActivityResultContract {
    public final int mode;
    private final ActivityResultContract contract;

    public s0_2(int mode) {
        this.mode = mode;
        this.contract = mode == 2 ? new ActivityResultContracts.RequestPermission()
                : new ActivityResultContracts.StartActivityForResult();
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        return contract.createIntent(context, input);
    }

    @Override
    public SynchronousResult getSynchronousResult(Context context, Object input) {
        return contract.getSynchronousResult(context, input);
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        return contract.parseResult(resultCode, intent);
    }
}
