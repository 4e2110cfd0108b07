/*
 * Wraps a row that carries a nested RecyclerView; the constructor leaves that field null for a
 * caller to set.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class NestedListHolder extends RecyclerView.ViewHolder {

    public RecyclerView recyclerView;

    public NestedListHolder(View itemView) {
        super(itemView);


    }
}
