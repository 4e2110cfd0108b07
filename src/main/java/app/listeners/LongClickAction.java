/*
 * Handles the confirm button of a removal dialog. It reads the holder's current position, deletes
 * every stored row whose decrypted URL equals that stream's URL, then drops the item from the
 * adapter's list.
 */
package app.listeners;

import android.content.DialogInterface;
import android.database.Cursor;

import java.util.List;

import app.adapter.MixedListAdapter;
import app.adapter.SingleStreamViewHolder;
import dbase.DBHelper;
import models.Playlist;

/**
 * Yes in "remove it from the list?" for a saved single stream: its row leaves the database (the
 * adapter's host) and the list.
 */
public final class LongClickAction implements DialogInterface.OnClickListener {

    public final int mode;
    public final MixedListAdapter adapter;
    public final SingleStreamViewHolder holder;

    public LongClickAction(int mode, MixedListAdapter adapter, SingleStreamViewHolder holder) {
        this.mode = mode;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The position is read at click time, so earlier removals are taken into account. A result
        // of -1 (no position) or a stale index ends the call.
        int position = holder.getBindingAdapterPosition();
        List streams = (List) adapter.data;
        if (position < 0 || position >= streams.size()) {
            return;
        }
        Playlist stream = (Playlist) streams.get(position);
        DBHelper db = (DBHelper) adapter.host;
        // each stored URL has its own IV: find the row by decrypting, as saveUser finds a user
        try (Cursor cursor = db.db.query("single", new String[]{"id", "single_url"}, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                // Spaces are compared as %20, so a saved URL is matched in that encoded form.
                // Every matching row is deleted, so duplicates are removed together.
                if (stream.url.replace(" ", "%20").equals(db.encrypter.decrypt(cursor.getString(1)))) {
                    db.db.delete("single", "id=?", new String[]{cursor.getString(0)});
                }
            }
        } catch (Exception e) {
            // Any database or decrypt failure returns before the list changes.
            return;
        }
        streams.remove(position);
        // The list removal and notifyItemRemoved use the same index, which keeps the adapter in
        // step with its data.
        adapter.notifyItemRemoved(position);
    }
}
