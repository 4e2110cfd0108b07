/*
 * Callback that GlossyActivity's click handlers pass to reload and logout dialogs. mode decides
 * which content onRefresh reloads, while onLogout ignores mode.
 */
package house.play.handlers;

import android.content.Intent;
import android.widget.Toast;

import house.play.R;
import house.play.activity.UsersListActivity;
import house.play.activity.ui.GlossyActivity;

import helper.AsyncCallback;
import helper.ErrorCallback;
import helper.LogoutCallback;

import storage.ContentCache;

public final class NavigationHandler implements AsyncCallback, LogoutCallback, ErrorCallback {

    /**
     * In onRefresh, 3 and 5 load movies and 4 and 6 load series; every other value, including 0,
     * 1, 2 and 7, loads live.
     */
    public final int mode;
    public final GlossyActivity activity;

    public NavigationHandler(GlossyActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        switch (mode) {
            case 1:
                activity.loadLive();
                break;
            case 2:
                activity.loadLive();
                break;
            case 3:
                activity.loadMovies();
                break;
            case 4:
                activity.loadSeries();
                break;
            case 5:
                activity.loadMovies();
                break;
            case 6:
                activity.loadSeries();
                break;
            default:
                activity.loadLive();
                break;
        }
    }

    @Override
    public void onLogout() {
        Intent intent = new Intent(activity, UsersListActivity.class);
        // Only a logged-in session runs ContentCache with mode 1, is marked logged out and shows
        // the success toast. Otherwise UsersListActivity opens with "from" set to "app".
        if (activity.sharedPref.isLogged()) {
            final ContentCache dialogManager = new ContentCache(activity, 1);
            dialogManager.execute();
            activity.sharedPref.setLogout();
            // The new task clears the old one, so the back button cannot return to the logged-out
            // screens.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("from", "");
            Toast.makeText(activity, activity.getString(R.string.logout_success), Toast.LENGTH_SHORT).show();
        } else {
            intent.putExtra("from", "app");
        }
        // Both branches start UsersListActivity and finish the current activity.
        activity.startActivity(intent);
        activity.finish();
    }

}
