/*
 * Wraps a row view and reports the row's position in the adapter that bound it.
 */
package app.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the app's row holders. ClickHandler asks a holder for its row through getItemPosition.
 */
public class ItemHolder extends RecyclerView.ViewHolder {

    public ItemHolder(View itemView) {
        super(itemView);
    }

    /**
     * The adapter position of this row, or RecyclerView.NO_POSITION while it is not bound.
     */
    public final int getItemPosition() {
        // Callers must check for NO_POSITION before using the value as a list index, because a
        // removed or unbound row reports it.
        return getBindingAdapterPosition();
    }
}
