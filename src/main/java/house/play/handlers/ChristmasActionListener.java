/*
 * Callback object for ChristmasActivity with two roles. reloadSection restarts one content section
 * chosen by index, and onLogout ends the session and opens the user list. The home-tile listeners
 * create it with different indices, so the index alone decides which loader runs.
 */
package house.play.handlers;

import android.content.Intent;
import android.widget.Toast;

import house.play.R;
import house.play.activity.UsersListActivity;
import house.play.activity.ui.ChristmasActivity;
import utils.AsyncCallback;
import utils.ErrorCallback;
import utils.LogoutCallback;
import storage.ContentCache;

public final class ChristmasActionListener implements LogoutCallback, AsyncCallback, ErrorCallback {

    public final int index;
    public final ChristmasActivity activity;

    public ChristmasActionListener(ChristmasActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void reloadSection() {
        // Indices 0, 4 and any unlisted value, such as 1 or 7, load live TV; 2 and 6 load series;
        // 3 and 5 load movies.
        switch (index) {
            case 0 -> activity.loadLiveTv();
            case 2 -> activity.loadSeries();
            case 3 -> activity.loadMovies();
            case 4 -> activity.loadLiveTv();
            case 5 -> activity.loadMovies();
            case 6 -> activity.loadSeries();
            default -> activity.loadLiveTv();
        }
    }

    @Override
    public void onLogout() {
        Intent users = new Intent(activity, UsersListActivity.class);
        // A logged-in user gets the cache cleared, the session ended and a new task with the back
        // stack cleared. Otherwise the current task is kept and "from" is set to "app"; the
        // activity finishes in both cases.
        if (activity.appSettings.isLogged()){
            new ContentCache(activity, 1).clearData();
            activity.appSettings.logout();
            users.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            users.putExtra("from", "");
            Toast.makeText(activity, activity.getString(R.string.logout_success), Toast.LENGTH_SHORT).show();
        } else {
            users.putExtra("from", "app");
        }
        activity.startActivity(users);
        activity.finish();
    }
}
