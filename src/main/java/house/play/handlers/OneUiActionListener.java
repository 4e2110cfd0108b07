/*
 * Callback for OneUIActivity with two roles. reloadSection runs one section loader picked by
 * index, and onLogout ends the session and opens the user list, finishing this activity either
 * way.
 */
package house.play.handlers;

import android.content.Intent;
import android.widget.Toast;

import house.play.R;
import house.play.activity.UsersListActivity;
import house.play.activity.ui.OneUIActivity;
import utils.AsyncCallback;
import utils.ErrorCallback;
import utils.LogoutCallback;
import storage.ContentCache;

public final class OneUiActionListener implements AsyncCallback, LogoutCallback, ErrorCallback {

    public final int index;

    public final OneUIActivity activity;

    public OneUiActionListener(OneUIActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void reloadSection() {
        // 1, 2 and 6 load live TV; 3 and 5 load movies; 4 and every other index, including 0, load
        // series. This table differs from the one in ChristmasActionListener, so indices do not
        // carry over between the two classes.
        switch (index) {
            case 1 -> activity.loadLiveTv();
            case 2 -> activity.loadLiveTv();
            case 3 -> activity.loadMovies();
            case 4 -> activity.loadSeries();
            case 5 -> activity.loadMovies();
            case 6 -> activity.loadLiveTv();
            default -> activity.loadSeries();
        }
    }

    @Override
    public void onLogout() {
        Intent users = new Intent(activity, UsersListActivity.class);
        // Only a logged-in user triggers cache clearing, logout and the cleared task; otherwise
        // "from" is "app" and the back stack stays.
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
