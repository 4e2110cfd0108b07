/*
 * The Halloween themed home uses its own layout, click and long-click listeners, and
 * HalloweenCallbacks for downloads. The callback gets the MODES value of the section, after
 * offline() has confirmed a connection.
 */
package house.play.activity.ui;

import android.os.Bundle;
import android.widget.ProgressBar;

import house.play.R;
import house.play.handlers.HalloweenCallbacks;
import house.play.handlers.HalloweenClickListener;
import house.play.handlers.HalloweenLongClickListener;
import tasks.LoadMediaTask;

/** The Halloween themed home: the Sports home (same tile numbering) with Halloween's handlers. */
public class HalloweenActivity extends ThemeHomeActivity {

    /**
     * Aliases of the inherited live and series bars under the names the Halloween handlers use,
     * assigned in onPostCreate after super has run.
     */
    public ProgressBar progressLive, progressSeries;

    @Override
    public int D() {
        return R.layout.activity_themes_halloween;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        progressLive = liveTvProgressBar;
        progressSeries = serialsProgressBar;
        // All 15 tiles get a HalloweenClickListener, each with the mode at the same position in
        // this list.
        wire(this, mode -> new HalloweenClickListener(this, mode), 7, 10, 11, 12, 13, 14, 0, 1, 2, 3, 8, 9, 4, 5, 6);
        wireLong(this, mode -> new HalloweenLongClickListener(this, mode));
    }

    @Override
    void load(int type) {
        if (!offline(type)) {
            new LoadMediaTask(this, new HalloweenCallbacks(this, MODES[type]), type).execute();
        }
    }
}
