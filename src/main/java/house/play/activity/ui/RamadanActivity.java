/*
 * The Ramadan themed home keeps ThemeHomeActivity's tiles in its own layout. It downloads each
 * section through LoadMediaTask with RamadanSyncCallback given the MODES value of the section.
 */
package house.play.activity.ui;

import house.play.R;
import house.play.handlers.RamadanSyncCallback;
import tasks.LoadMediaTask;

/** The Ramadan themed home: the Sports home (its tiles) downloading through Ramadan's callback. */
public class RamadanActivity extends ThemeHomeActivity {

    @Override
    public int D() {
        return R.layout.activity_themes_ramadan;
    }

    @Override
    void load(int type) {
        if (!offline(type)) {
            new LoadMediaTask(this, new RamadanSyncCallback(this, MODES[type]), type).execute();
        }
    }
}
