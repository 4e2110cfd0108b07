/*
 * Dialog click handler that takes an adapter of UserProfile rows and a position. It deletes that
 * user's row from the users table by id, then removes the entry from the adapter's list and
 * notifies the adapter of that single removal.
 */
package app.callbacks;

import android.content.Context;
import android.content.DialogInterface;

import java.util.List;

import app.adapter.MediaListAdapter;
import app.item.UserProfile;
import dbase.DBHelper;

/** Yes in "remove it from the list?" for a saved user: its row leaves the database and the list. */
public final class ConfirmAction implements DialogInterface.OnClickListener {

    public final MediaListAdapter adapter;
    public final int position;
    public final int mode;

    public ConfirmAction(MediaListAdapter adapter, int position, int mode) {
        this.adapter = adapter;
        this.position = position;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        List users = (List) adapter.items;
        UserProfile user = (UserProfile) users.get(position);
        // try-with-resources closes the DBHelper even if delete throws. The list changes only
        // after delete returns, so a delete that throws leaves the row on screen.
        try (DBHelper database = new DBHelper((Context) adapter.context)) {
            database.db.delete("users", "id=?", new String[]{user.id});
        }
        users.remove(position);
        adapter.notifyItemRemoved(position);
    }
}
