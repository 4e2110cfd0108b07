/*
 * The BlackPanther home's dialog callback: reloadSection maps the mode to one of the activity's
 * load methods, and onLogout hands the login state to the shared signOut helper.
 */
package house.play.handlers;

import house.play.activity.ui.BlackPantherActivity;
import utils.AsyncCallback;
import utils.ErrorCallback;
import utils.LogoutCallback;

/**
 * The BlackPanther home screen's dialog callback: reload 5 live TV, 4 movies, 6 (or any other)
 * series; logout leaves for the users list.
 */
public final class BlackPantherCallback implements AsyncCallback, LogoutCallback, ErrorCallback {

    public final BlackPantherActivity activity;
    public final int mode;

    public BlackPantherCallback(BlackPantherActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void reloadSection() {
        // Only 5 and 4 are tested; any other mode, 6 included, reloads series.
        if (mode == 5) {
            activity.loadLive();
        } else if (mode == 4) {
            activity.loadMovies();
        } else {
            activity.loadSeries();
        }
    }

    @Override
    public void onLogout() {
        // The method reference lets signOut clear the login only when the user is signed in.
        MovieUiLogoutCallback.signOut(activity, activity.spHelper.isLogged(), activity.spHelper::logout);
    }
}
