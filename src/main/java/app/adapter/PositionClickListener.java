/*
 * Forwards a tap on a MediaListAdapter row to the adapter's listener, cast to ActivityCallback, as
 * onItemClick with the holder's current binding position. Every mode does the same thing.
 */
package app.adapter;

import android.view.View;

import app.listeners.ActivityCallback;

public final class PositionClickListener implements View.OnClickListener {

    public final int mode;
    public final MediaListAdapter owner;
    public final UserListViewHolder item;

    public PositionClickListener(MediaListAdapter adapter, UserListViewHolder holder, int mode) {
        this.mode = mode;
        this.owner = adapter;
        this.item = holder;
    }

    @Override
    public void onClick(View view) {

        switch (mode) {
            case 0:
                ((ActivityCallback) owner.listener).onItemClick(item.getBindingAdapterPosition());
                break;

            default:
                ((ActivityCallback) owner.listener).onItemClick(item.getBindingAdapterPosition());
                break;
        }
    }
}
