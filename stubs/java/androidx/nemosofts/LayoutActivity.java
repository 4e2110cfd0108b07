// Stand-in for the androidx.nemosofts library's base activity. Every screen extends it, returns
// its layout from D(), and gets that layout as content view in onCreate.
package androidx.nemosofts;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base activity of every screen. Subclasses return their layout id from {@link #D()}; onCreate
 * sets it as the content view, so views can be looked up right after super.onCreate.
 */
public abstract class LayoutActivity extends AppCompatActivity {

    /** The layout id of this screen. */
    public abstract int D();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(D());
    }
}
