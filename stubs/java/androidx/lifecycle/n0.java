// Stand-in for androidx.lifecycle.n0: app Kotlin lambdas merged into one class parked in this
// package. Mode 5 is the YouTube player's "exit fullscreen" action handed to its fullscreen
// listener: it tells the WebView's custom-view callback that the custom view is hidden.
package androidx.lifecycle;

import android.webkit.WebChromeClient;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class n0 implements Function0<Unit> {
    public final Object target;
    public final int mode;

    public n0(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public Unit invoke() {
        ((WebChromeClient.CustomViewCallback) target).onCustomViewHidden();
        return Unit.INSTANCE;
    }
}
