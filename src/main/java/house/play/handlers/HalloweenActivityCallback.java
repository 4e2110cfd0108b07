/*
 * Routes callbacks from reload and logout dialogs back to a HalloweenActivity. The mode given at
 * construction picks which section refreshSection reloads: 2 and 3 reload series, 1, 4 and 5
 * reload live TV, and 6 or any other value reloads movies. HalloweenLongClickListener passes 4, 7
 * and 3 to the live TV, movie and series reload dialogs, so each dialog reloads the same section
 * it was opened for. logout sends the user to UsersListActivity and closes the activity.
 */
package house.play.handlers;

import android.content.Intent;
import android.widget.Toast;

import storage.ContentCache;
import dialogs.AsyncCallback;
import dialogs.ErrorCallback;
import dialogs.LogoutCallback;
import house.play.R;
import house.play.activity.UsersListActivity;
import house.play.activity.ui.HalloweenActivity;

public final class HalloweenActivityCallback implements AsyncCallback, LogoutCallback, ErrorCallback {
    public final HalloweenActivity activity;
    /**
     * Fixed for the life of the instance; it selects the section in refreshSection and plays no
     * part in logout.
     */
    public final int mode;

    public HalloweenActivityCallback(HalloweenActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void refreshSection() {
        // Example: mode 7, which the movie reload dialog passes, matches no case, so the default
        // branch calls loadMovies.
        switch (mode) {
            case 1:
                activity.loadLiveTv();
                break;
            case 2:
                activity.loadSeries();
                break;
            case 3:
                activity.loadSeries();
                break;
            case 4:
                activity.loadLiveTv();
                break;
            case 5:
                activity.loadLiveTv();
                break;
            case 6:
                activity.loadMovies();
                break;
            default:
                activity.loadMovies();
                break;
        }
    }

    /**
     * A logged-in user runs ContentCache mode 1, has the login cleared, and gets a new task with
     * the back stack cleared. Otherwise "from" is "app" and the stack stays. The activity finishes
     * in both cases.
     */
    @Override
    public void logout() {
        Intent intent = new Intent(activity, UsersListActivity.class);
        if (activity.prefs.isLogged()) {
            new ContentCache(activity, 1).execute();
            activity.prefs.logout();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("from", "");
            Toast.makeText(activity, activity.getString(R.string.logout_success), Toast.LENGTH_SHORT).show();
        } else {
            intent.putExtra("from", "app");
        }
        activity.startActivity(intent);
        // Finishing after startActivity removes this screen from the back stack, so in the
        // logged-out branch, where the stack is kept, back does not return here.
        activity.finish();
    }
}
