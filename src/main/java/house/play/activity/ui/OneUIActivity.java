/*
 * The OneUI themed home is built on ChristmasActivity: it keeps that start-up and adds its own
 * layout, tile wiring and long presses. Because it does not extend ThemeHomeActivity, it calls
 * that class's static wire helpers. All three section loads go through one private load. That
 * method checks connectivity, then runs LoadMediaTask with a MovieHolder mode: live 0, movies 3,
 * series 2.
 */
package house.play.activity.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.NetworkUtils;

import house.play.R;
import house.play.handlers.MovieHolder;
import house.play.handlers.OneUiClickListener;
import house.play.handlers.OneUiLongClickListener;
import prefs.AppSettings;
import tasks.LoadMediaTask;

/**
 * The OneUI themed home: the Christmas home (same settings, bars, counters and downloads) with
 * OneUI's tile numbering, dialogs and downloads (MovieHolder, OneUiProgressTask), in a layout
 * without the snow fall.
 */
public class OneUIActivity extends ChristmasActivity {

    public static final int INITIAL_VALUE = DEFAULT_VALUE;

    /**
     * Alias of the inherited appSettings for OneUI handlers that read spHelper; null until
     * onPostCreate has run super.
     */
    public AppSettings spHelper;

    @Override
    public int D() {
        return R.layout.activity_themes_one_ui;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        spHelper = appSettings;
        // Mode 6 goes to iv_notifications, 9 to iv_file_download, and so on through all 15 TILES.
        ThemeHomeActivity.wire(this, mode -> new OneUiClickListener(this, mode), 6, 9, 10, 11, 12, 13, 14, 0, 1, 2, 7, 8, 3, 4, 5);
        ThemeHomeActivity.wireLong(this, mode -> new OneUiLongClickListener(this, mode));
    }

    /** False, with the offer to download live TV, while live TV was never downloaded. */
    public boolean canOpen() {
        return isLiveTvReady();
    }

    @Override
    public void loadLiveTv() {
        load(0, liveProgress, 0);
    }

    @Override
    public void loadMovies() {
        load(1, movieProgress, 3);
    }

    @Override
    public void loadSeries() {
        load(2, serialsProgress, 2);
    }

    /** Downloads content type 0, 1 or 2 through MovieHolder(mode); offline, says so instead. */
    private void load(int type, ProgressBar bar, int mode) {
        // Offline, the bar passed in is hidden so that no empty bar stays on screen, and no task
        // is started.
        if (!NetworkUtils.isConnected(this)) {
            bar.setVisibility(View.GONE);
            Toasty.makeText(this, Boolean.TRUE, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
            return;
        }
        // The content type selects what LoadMediaTask fetches, while the MovieHolder mode selects
        // how the result is shown.
        new LoadMediaTask(this, new MovieHolder(this, mode), type).execute();
    }
}
