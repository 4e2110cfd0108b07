/*
 * Opens a dialog when a list row is long-pressed. Modes 0 and 1 both show a ConfirmAction with
 * code 2 for a MediaListAdapter row, using the position read at press time. Any other mode shows a
 * LongClickAction with code 17 for a MixedListAdapter row.
 */
package app.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ConfirmAction;
import helper.ActivityHelper;
import app.listeners.LongClickAction;

public final class ItemLongClickListener implements View.OnLongClickListener {

    public final int mode;
    public final RecyclerView.Adapter owner;
    public final RecyclerView.ViewHolder holder;

    public ItemLongClickListener(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int mode) {
        this.mode = mode;
        this.owner = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {

        switch (mode) {
            case 0:
                MediaListAdapter mediaAdapter = (MediaListAdapter) owner;
                int position = ((UserListViewHolder) holder).getBindingAdapterPosition();
                // The adapter's context field is cast to Context before the dialog is shown, so it
                // must hold one.
                ActivityHelper.show((Context) mediaAdapter.context, new ConfirmAction(mediaAdapter, position, 2));
                break;

            case 1:
                MediaListAdapter mediaAdapter2 = (MediaListAdapter) owner;
                int position2 = ((UserListViewHolder) holder).getBindingAdapterPosition();
                ActivityHelper.show((Context) mediaAdapter2.context, new ConfirmAction(mediaAdapter2, position2, 2));
                break;

            default:
                MixedListAdapter mixedAdapter = (MixedListAdapter) owner;
                SingleStreamViewHolder streamViewHolder = (SingleStreamViewHolder) holder;
                // In this mode the context comes from the adapter's source field instead.
                Context context = (Context) mixedAdapter.source;
                ActivityHelper.show(context, new LongClickAction(17, mixedAdapter, streamViewHolder));
                break;
        }
        // Returning false reports the long press to the view as not consumed.
        return false;
    }
}
