// Stand-in for the static part of androidx.core.view.ViewCompat: `a` is ViewCompat's
// WeakHashMap of per-view property animators (sViewPropertyAnimatorMap). The screens read it
// only as residue of ViewCompat's class initialisation before setting an insets listener.
package s0;

import java.util.WeakHashMap;

public final class z0_2 {
    public static final WeakHashMap a = new WeakHashMap();

    private z0_2() {
    }
}
