/*
 * The VUI themed home uses its own layout, VuiClickListener and VuiLongClickListener on the tiles,
 * and VuiCallbacks given the MODES value for each section download. It starts a download only when
 * offline() finds a connection.
 */
package house.play.activity.ui;

import android.os.Bundle;
import android.widget.ProgressBar;

import house.play.R;
import house.play.handlers.VuiCallbacks;
import house.play.handlers.VuiClickListener;
import house.play.handlers.VuiLongClickListener;
import tasks.LoadMediaTask;

/** The VUI themed home: the Sports home with VUI's tile numbering and load callback. */
public class VUIActivity extends ThemeHomeActivity {

    /**
     * Aliases of the inherited live and series bars for the VUI handlers, set after
     * super.onPostCreate has created them.
     */
    public ProgressBar progressLive, progressSeries;

    @Override
    public int D() {
        return R.layout.activity_themes_vui;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        progressLive = liveTvProgressBar;
        progressSeries = serialsProgressBar;
        // Mode 6 goes to iv_notifications and 9 to iv_file_download; iv_profile and iv_profile_re
        // get 11 and 10.
        wire(this, mode -> new VuiClickListener(this, mode), 6, 9, 11, 10, 12, 13, 14, 0, 1, 2, 7, 8, 3, 4, 5);
        wireLong(this, mode -> new VuiLongClickListener(this, mode));
    }

    @Override
    void load(int type) {
        if (!offline(type)) {
            new LoadMediaTask(this, new VuiCallbacks(this, MODES[type]), type).execute();
        }
    }

    /** False, with the offer to download live TV, while live TV was never downloaded. */
    public boolean checkLiveData() {
        return isLiveDataReady();
    }
}
