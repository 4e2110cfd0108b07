/*
 * A themed home screen that reuses ThemeHomeActivity's tiles and start-up. It adds
 * BlackPantherLongClick on the long press of the live, movie and series tiles. Each section
 * download goes through LoadMediaTask with a BlackPantherSyncCallback.
 */
package house.play.activity.ui;

import android.os.Bundle;

import house.play.R;
import house.play.handlers.BlackPantherLongClick;
import house.play.handlers.BlackPantherSyncCallback;
import tasks.LoadMediaTask;

/**
 * The BlackPanther themed home: the Sports home (its tiles) with BlackPanther's long press, which
 * offers a reload of a downloaded section, and its downloads (BlackPantherProgressTask).
 */
public class BlackPantherActivity extends ThemeHomeActivity {

    /**
     * Counters that BlackPantherSyncCallback sets to 0 when a live or series load starts; movies
     * use the inherited progressMovie.
     */
    public int progressLive, progressSeries;

    @Override
    public int D() {
        return R.layout.activity_themes_black_panther;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        wireLong(this, mode -> new BlackPantherLongClick(this, mode));
    }

    @Override
    void load(int type) {
        if (!offline(type)) {
            // Unlike most themes, the callback gets the raw type (0, 1, 2), not MODES[type];
            // BlackPantherSyncCallback indexes its own tables with it.
            new LoadMediaTask(this, new BlackPantherSyncCallback(this, type), type).execute();
        }
    }
}
