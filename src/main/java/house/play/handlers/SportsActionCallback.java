/*
 * Carries a SportsActivity dialog's answer back to the activity: onAction starts the data load
 * chosen by mode, and onLogout moves to the user list. onLogout does not read mode.
 */
package house.play.handlers;

import android.content.Intent;
import android.widget.Toast;

import storage.ContentCache;
import helpers.AsyncCallback;
import helpers.ErrorCallback;
import helpers.LogoutCallback;
import house.play.R;
import house.play.activity.UsersListActivity;
import house.play.activity.ui.SportsActivity;

public final class SportsActionCallback implements LogoutCallback, AsyncCallback, ErrorCallback {

    /**
     * Modes 0 and 6 and any unlisted value, such as 1 or 7, load live data; 2 and 5 load movies; 3
     * and 4 load series.
     */
    public final int mode;
    public final SportsActivity activity;

    public SportsActionCallback(SportsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onAction() {
        switch (this.mode) {
            case 0:
                this.activity.loadLiveData();
                return;

            case 2:
                this.activity.loadMovieData();
                return;

            case 3:
                this.activity.loadSeriesData();
                return;

            case 4:
                this.activity.loadSeriesData();
                return;

            case 5:
                this.activity.loadMovieData();
                return;

            case 6:
                this.activity.loadLiveData();
                return;

            default:
                this.activity.loadLiveData();
        }
    }

    @Override
    public void onLogout() {
        Intent intent = new Intent(this.activity, UsersListActivity.class);
        // For a logged-in user, the ContentCache runs while the session is still stored, and only
        // then is the session cleared. The new task flags remove earlier screens, so Back cannot
        // return to them.
        if (this.activity.prefs.isLogged()) {
            new ContentCache(this.activity, 1).execute();
            this.activity.prefs.clearSession();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // The two branches differ in the "from" extra, which is empty after a logout and "app"
            // otherwise. Only the logged-in branch sets the task-clearing flags.
            intent.putExtra("from", "");
            Toast.makeText(this.activity, this.activity.getString(R.string.logout_success), Toast.LENGTH_SHORT).show();
        } else {
            intent.putExtra("from", "app");
        }
        this.activity.startActivity(intent);
        // Both branches finish this activity, so it does not stay behind the user list.
        this.activity.finish();
    }
}
