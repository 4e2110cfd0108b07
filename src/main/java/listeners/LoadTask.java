/*
 * For modes 8 and 9 this runs as a background task. doInBackground reads and decrypts one table
 * into rows, and onPostExecute copies those rows into the screen's list and installs the adapter.
 * For users, a tap goes to signIn. The sign-in state is kept in the user and progressDialog
 * fields: signIn sets them, and the later callbacks openPlaylist, onStart and onLoginResult read
 * them, so a new tap replaces them. Mode 6 skips the task entirely.
 */
package listeners;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.widget.Toast;

import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.NetworkUtils;

import java.util.ArrayList;

import app.adapter.MediaListAdapter;
import app.adapter.MixedListAdapter;
import app.helper.LoginListener;
import app.item.UserProfile;
import app.listeners.ActivityCallback;
import app.listeners.LocalVideoLoader;

import dbase.DBHelper;

import house.play.R;
import house.play.activity.LocalStorageActivity;
import house.play.activity.PlaylistActivity;
import house.play.activity.SingleStreamActivity;
import house.play.activity.UsersListActivity;

import item.AuthToken;
import item.UserSession;

import loader.ListTask;
import loader.M3u;

import login.LoginCallback;

import models.Playlist;

import security.Encrypter;

import task.LoginTask;

import utils.AppUtils;
import utils.AsyncTaskBase;

/**
 * Fills a list screen from what the device keeps. Mode 6 lists the local videos (LocalVideoLoader);
 * 8 the saved single streams ("single" table) of the single-stream home, whose rows play through
 * ItemClickListener; 9 the saved users, where a tapped user signs in again (an Xtream or 1-stream
 * account logs in at its server, a playlist is downloaded again) and opens its home.
 */
public final class LoadTask extends AsyncTaskBase implements LoginListener {
    public final Activity activity;
    public final int mode;
    /**
     * Only doInBackground writes to it, and onPostExecute copies it into the screen's own list.
     */
    private final ArrayList<Object> rows = new ArrayList<>();
    /** The user being signed in again (mode 9) and the dialog shown meanwhile. */
    private UserProfile user;
    /**
     * Created anew on each tap in signIn; onStart, openPlaylist and the login completion all use
     * the latest one, so signIn must run before any of them.
     */
    private ProgressDialog progressDialog;

    public LoadTask(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void execute() {
        // Mode 6 never starts the background work: the loader fills the local-storage screen
        // itself, and neither doInBackground nor onPostExecute runs.
        if (mode == 6) {
            new LocalVideoLoader((LocalStorageActivity) activity, 6).load();
            return;
        }
        super.execute();
    }

    @Override
    public Object doInBackground() {
        try {
            // Any mode other than 8 reads the users table, which requires the activity to be a
            // UsersListActivity.
            if (mode == 8) {
                DBHelper store = ((SingleStreamActivity) activity).dbStore;
                Encrypter encrypter = store.encrypter;
                try (Cursor cursor = store.db.query("single", new String[]{"any_name", "single_url"},
                        null, null, null, null, "id")) {
                    // Rows come back in id order, and each name and URL is decrypted before its
                    // Playlist is built; try-with-resources closes the cursor even if decryption
                    // throws.
                    while (cursor.moveToNext()) {
                        rows.add(new Playlist(encrypter.decrypt(cursor.getString(0)), encrypter.decrypt(cursor.getString(1))));
                    }
                }
            } else {
                DBHelper store = ((UsersListActivity) activity).dbStore;
                Encrypter encrypter = store.encrypter;
                // any_name and user_type are kept plain, the credentials and URL encrypted.
                try (Cursor cursor = store.db.query("users", new String[]{"id", "any_name", "user_name", "user_pass",
                        "user_url", "user_type"}, null, null, null, null, "id")) {
                    while (cursor.moveToNext()) {
                        // Columns map by index: 0 is the id, 1 the name, 2 to 4 the decrypted user
                        // name, password and URL, and 5 the type.
                        rows.add(new UserProfile(cursor.getString(0), cursor.getString(1),
                                encrypter.decrypt(cursor.getString(2)), encrypter.decrypt(cursor.getString(3)),
                                encrypter.decrypt(cursor.getString(4)), cursor.getString(5)));
                    }
                }
            }
            return "1";
        } catch (Exception e) {
            // An unreadable table shows as an empty list.
            rows.clear();
            return "0";
        }
    }

    @Override
    public void onPostExecute(Object result) {
        // A screen that closes before the read finishes gets no adapter.
        if (activity.isFinishing()) {
            return;
        }
        if (mode == 8) {
            SingleStreamActivity screen = (SingleStreamActivity) activity;
            // Cleared and refilled instead of replaced, so the screen keeps its own list object.
            screen.streams.clear();
            screen.streams.addAll(rows);
            // A tapped row is played by ItemClickListener, which reads only the callback's activity.
            screen.recyclerView.setAdapter(new MixedListAdapter(screen, screen.streams,
                    new ActivityCallback(screen, position -> { })));
            screen.updateEmptyState();
        } else {
            UsersListActivity screen = (UsersListActivity) activity;
            screen.users.clear();
            screen.users.addAll(rows);
            // A tapped user row calls signIn with that row's position.
            screen.usersList.setAdapter(new MediaListAdapter(screen, screen.users,
                    new ActivityCallback(screen, this::signIn)));
            screen.updateListVisibility();
        }
    }

    /** Signs the tapped saved user in again. */
    private void signIn(int position) {
        // When offline, the tap stops here, before any dialog or task is created.
        UsersListActivity screen = (UsersListActivity) activity;
        if (!NetworkUtils.isConnected(screen)) {
            Toasty.makeText(screen, screen.getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
            return;
        }
        // Kept in a field because onLoginResult, which arrives later, reads it.
        user = (UserProfile) screen.users.get(position);
        progressDialog = new ProgressDialog(screen);
        // The type decides the path and must not be null: "playlist" downloads the playlist again,
        // and any other type logs in through LoginTask with this task as its listener.
        if (user.type.equals("playlist")) {
            // A local copy, so the callbacks keep the user tapped now even if a later tap replaces
            // the field.
            UserProfile playlist = user;
            // ListTask shows the dialog, downloads the entries in the background, and hands only
            // the success flag to openPlaylist; the downloaded entries are not kept here.
            new ListTask(progressDialog::show, () -> new ArrayList<>(M3u.download(screen, playlist.url)),
                    (success, entries) -> openPlaylist(screen, playlist, success)).execute();
        } else {
            // The login query is built from the stored user name and password; this object is the
            // LoginListener, whose onStart shows the dialog.
            new LoginTask(this, user.url, AppUtils.buildLoginUrl(user.userName, user.password)).execute();
        }
    }

    /** A downloaded playlist becomes the signed-in one and opens its home. */
    private void openPlaylist(UsersListActivity screen, UserProfile playlist, String success) {
        // A screen that has already closed is left alone, and its dialog is not dismissed.
        if (screen.isFinishing()) {
            return;
        }
        progressDialog.dismiss();
        // Only "1" counts as success.
        if (!success.equals("1")) {
            Toasty.makeText(screen, screen.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT);
            return;
        }
        // The result of saveUser becomes the stored login data, and the login type is set, before
        // the home opens.
        screen.prefsHelper.setLoginData(screen.dbStore.saveUser(playlist));
        screen.prefsHelper.setLoginType("playlist");
        Intent intent = new Intent(screen, PlaylistActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        screen.startActivity(intent);
        // Finishing the users list means Back does not return to it from the playlist home.
        screen.finish();
    }

    @Override
    public void onStart() {
        // Relies on signIn having created progressDialog first.
        progressDialog.show();
    }

    @Override
    public void onLoginResult(String status, UserSession userSession, AuthToken authToken, String formats) {
        UsersListActivity screen = (UsersListActivity) activity;
        // As after any sign-in: the user is saved again (the same row), becomes the signed-in one
        // and the home screen opens.
        LoginCallback.complete(screen, progressDialog, screen.prefsHelper, screen.dbStore, status, user.name,
                user.userName, user.password, user.url, user.type, userSession, authToken, formats);
    }
}
