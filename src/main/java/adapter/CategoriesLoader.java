/*
 * Binds one text row in row_cat_catch_up per CategoryItem, showing its name. A click calls
 * listener.refreshCategory with the position captured at bind time. The list is the caller's own,
 * held as given, so getItemCount always counts the caller's current list.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.adapter.CategoryHolder;
import app.model.CategoryItem;
import callback.ItemRefreshListener;
import house.play.R;

/**
 * The category tiles of the EPG categories screen. A click hands the tile's position to the
 * listener, which opens the category's guide.
 */
public class CategoriesLoader extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List items;
    public final ItemRefreshListener listener;

    public CategoriesLoader(Context context, List items, ItemRefreshListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_cat_catch_up, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryHolder row = (CategoryHolder) holder;
        // Every element must be a CategoryItem, or the cast throws when the row is bound.
        row.title.setText(((CategoryItem) items.get(position)).name);
        // A new click lambda is set on every bind, replacing the one a reused row had, so the
        // reported position matches the tile now shown.
        row.row.setOnClickListener(v -> listener.refreshCategory(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
