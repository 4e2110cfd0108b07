/*
 * Shared base for the themed homes built on SportsActivity. onPostCreate copies the Sports home's
 * prefs and progress bars into alias fields and hides the Sports poster; subclasses call super
 * first, so the aliases exist before they wire tiles. wire and wireLong install a theme's
 * listeners by index into TILES. Every download entry point ends in load(type): the overridden
 * Sports methods and the extra loadLive, loadMovies and loadSeries names all call it. Subclasses
 * replace load, usually starting it only when offline(type) returns false.
 */
package house.play.activity.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.NetworkUtils;

import java.util.function.IntFunction;

import house.play.R;
import prefs.SharedPref;

/**
 * Base of the themed homes built on the Sports home (VUI, Halloween, Glossy, BlackPanther,
 * MovieUi, Ramadan, VibeUI): the same screen, start-up and tiles. Each theme's handler files
 * reach the settings, bars, counters and handlers under their own names, so this class gives
 * those names to the Sports home's objects (counters are ints, so those are kept apart), puts
 * the theme's own listeners on the tiles, and sends every section download through
 * {@link #load(int)}.
 */
public abstract class ThemeHomeActivity extends SportsActivity {

    /** The tiles, in the order of the modes a theme passes to {@link #wire}. */
    static final int[] TILES = {R.id.iv_notifications, R.id.iv_file_download, R.id.iv_profile,
            R.id.iv_profile_re, R.id.iv_settings, R.id.select_live, R.id.select_movie,
            R.id.select_serials, R.id.select_epg, R.id.select_multiple_screen, R.id.select_catch_up,
            R.id.iv_radio, R.id.ll_tv_auto_renew, R.id.ll_movie_auto_renew, R.id.ll_series_auto_renew};

    /** Load-callback mode of a section (0 live, 1 movies, 2 series) for most themes. */
    static final int[] MODES = {0, 3, 2};

    /**
     * Both names point at the same prefs object once onPostCreate has run; before that they are
     * null.
     */
    public SharedPref sharedPref, spHelper;
    public ProgressBar liveProgressBar, seriesProgressBar, progressMovies, pbLive, pbMovie, pbSeries;
    /**
     * Final aliases copied when this object's field initialisers run, just after the superclass
     * constructor, so they hold the Sports home's handler values at that moment.
     */
    public final Handler handlerLive = liveHandler, handlerMovies = movieHandler, handlerMovie = movieHandler;
    public final Handler seriesHandler = serialsHandler, handlerSeries = serialsHandler;
    /**
     * Ints cannot alias, so each name is a separate counter: a theme callback that changes
     * progressMovie leaves movieProgress as it was.
     */
    public int liveProgress, movieProgress, serialsProgress, seriesProgress, progressMovie;
    public int progressStatusLive, progressStatusMovies, progressStatusSeries;

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        sharedPref = spHelper = prefs;
        // Chained assignment: both names refer to the same ProgressBar object.
        liveProgressBar = pbLive = liveTvProgressBar;
        progressMovies = pbMovie = movieProgressBar;
        seriesProgressBar = pbSeries = serialsProgressBar;
        // The poster belongs to the Sports home only.
        findViewById(R.id.iv_poster_1).setVisibility(View.GONE);
    }

    /** Puts listener(mode) on each tile, modes[i] for TILES[i]; tiles past the modes keep theirs. */
    static void wire(Activity activity, IntFunction<View.OnClickListener> listener, int... modes) {
        // Modes longer than TILES (15 entries) would throw ArrayIndexOutOfBoundsException; shorter
        // ones leave the remaining tiles untouched.
        for (int i = 0; i < modes.length; i++) {
            activity.findViewById(TILES[i]).setOnClickListener(listener.apply(modes[i]));
        }
    }

    /** Puts listener(0), (1), (2) on the live, movie and series tiles' long press. */
    static void wireLong(Activity activity, IntFunction<View.OnLongClickListener> listener) {
        for (int i = 0; i < 3; i++) {
            // TILES[5] to TILES[7] are select_live, select_movie and select_serials, so listener
            // mode 0 is live, 1 movies and 2 series.
            activity.findViewById(TILES[5 + i]).setOnLongClickListener(listener.apply(i));
        }
    }

    /**
     * Downloads one section (0 live, 1 movies, 2 series). Themes with a load callback of their own
     * override this; the others download as the Sports home does.
     */
    void load(int type) {
        // Any type other than 0 or 1 downloads series.
        if (type == 0) {
            // The super calls reach SportsActivity's own downloads; calling loadLiveData without
            // super would loop back into load(0) forever.
            super.loadLiveData();
        } else if (type == 1) {
            super.loadMovieData();
        } else {
            super.loadSeriesData();
        }
    }

    /** Offline: hides the section's bar, says so and returns true (nothing is downloaded). */
    boolean offline(int type) {
        if (NetworkUtils.isConnected(this)) {
            return false;
        }
        (type == 0 ? liveTvProgressBar : type == 1 ? movieProgressBar : serialsProgressBar).setVisibility(View.GONE);
        Toasty.makeText(this, true, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
        return true;
    }

    @Override
    public void loadLiveData() {
        // Overriding the Sports entry points routes the Sports home's own triggers through load,
        // so a theme's override applies everywhere.
        load(0);
    }

    @Override
    public void loadMovieData() {
        load(1);
    }

    @Override
    public void loadSeriesData() {
        load(2);
    }

    public void loadLiveTv() {
        load(0);
    }

    public void loadLive() {
        load(0);
    }

    public void loadMovies() {
        load(1);
    }

    public void loadSeries() {
        load(2);
    }

    /** The Sports home's updateDateLabels under the names the theme callbacks use. */
    public void updateDateView(Boolean isEmpty, String key, boolean firstTime) {
        updateDateLabels(isEmpty, key, firstTime);
    }

    public void updateLoadState(Boolean isEmpty, String key, boolean firstTime) {
        updateDateLabels(isEmpty, key, firstTime);
    }

    public void loadData(Boolean isEmpty, String key, boolean firstTime) {
        updateDateLabels(isEmpty, key, firstTime);
    }
}
