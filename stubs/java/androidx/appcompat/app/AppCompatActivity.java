// Stand-in for androidx.appcompat.app.AppCompatActivity: the FragmentActivity every screen's base
// (androidx.nemosofts.LayoutActivity) extends.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {

    public AppCompatActivity() {
    }
}
