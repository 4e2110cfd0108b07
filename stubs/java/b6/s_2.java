// Stand-in for an ads start-up helper (b6.s_2) that the local-storage screen runs
// before loading ads. Like every ad service in this build it never shows an ad; j() only records
// that start-up was asked for.
package b6;

import android.content.Context;

public class s_2 {
    public final Context context;
    /** Set once j() has run. */
    public boolean started;

    public s_2(Context context) {
        this.context = context;
    }

    public void j() {
        started = true;
    }
}
