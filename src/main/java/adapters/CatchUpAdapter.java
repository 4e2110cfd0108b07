package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.adapter.CategoryHolder;
import app.model.CategoryItem;
import callback.CategoryPicker;
import house.play.R;

/**
 * The catch-up category tiles. A click hands the tile's position to the picker.
 */
public class CatchUpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List items;
    public final CategoryPicker picker;

    public CatchUpAdapter(Context context, List items, CategoryPicker picker) {
        this.items = items;
        this.picker = picker;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_cat_catch_up, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryHolder row = (CategoryHolder) holder;
        row.title.setText(((CategoryItem) items.get(position)).name);
        row.row.setOnClickListener(v -> picker.onPick(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
