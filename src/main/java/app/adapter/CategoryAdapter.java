/*
 * Shows a list of categories in which each row has both a TV label and a mobile label, and only
 * one of them is visible, depending on whether the device is a TV box. Tapping a label runs a
 * CategoryClickListener, which marks the row selected and reports the category's index in the full
 * list to the OnCategorySelectedListener. selectedPosition is shared with those listeners and sets
 * the highlight color, the indicator and, on TV, the focus.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.RecyclerView;

import house.play.R;
import app.model.CategoryItem;
import app.ui.ViewInflater;

import java.util.List;

public final class CategoryAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * Rows are bound from items, which can be replaced, while allItems stays the list given to the
     * constructor; both start as the same list.
     */
    public List items;
    public final List allItems;
    /**
     * -1 means that no row is highlighted.
     */
    public int selectedPosition = -1;
    public ListFilter filter;
    public final OnCategorySelectedListener listener;
    public final Boolean isTvBox;
    /**
     * Used only on a TV box: while this is true, binding the selected row asks its label for
     * focus.
     */
    public Boolean focusFirst = true;

    public CategoryAdapter(Context ctx, List list, OnCategorySelectedListener listener) {
        this.context = ctx;
        this.items = list;
        this.allItems = list;
        this.listener = listener;
        this.isTvBox = DeviceUtils.isTvBox(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.row_category, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder vHolder = (CategoryViewHolder) holder;
        CategoryItem model = (CategoryItem) items.get(position);

        TextView textView = vHolder.tvLabel;
        View vwTv = vHolder.tvIndicator;
        View vwMob = vHolder.mobileIndicator;
        TextView textViewMob = vHolder.mobileLabel;

        // isShow.equals(isTvBox) is false for a null isTvBox, so in that case the mobile views are
        // shown.
        Boolean isShow = Boolean.TRUE;
        textView.setVisibility(isShow.equals(isTvBox) ? View.VISIBLE : View.GONE);
        textViewMob.setVisibility(isShow.equals(isTvBox) ? View.GONE : View.VISIBLE);

        // name must be non-null; an empty name is shown as 'Uncategorized'.
        String itemName = model.name;
        if (itemName.isEmpty()) itemName = "Uncategorized";
        textView.setText(itemName);
        // Each listener keeps the position from bind time; mode 0 goes on the TV label and mode 1
        // on the mobile label.
        textView.setOnClickListener(new CategoryClickListener(this, position, model, 0));
        textViewMob.setText(itemName);
        textViewMob.setOnClickListener(new CategoryClickListener(this, position, model, 1));

        if (selectedPosition == position) {
            textViewMob.setTextColor(ContextCompat.getColor(context, R.color.color_select));

            textView.setTextColor(ContextCompat.getColor(context, R.color.color_select));

            if (isShow.equals(isTvBox)) {
                if (isShow.equals(focusFirst)) {
                    textView.requestFocus();
                }
                vwMob.setVisibility(View.GONE);
                vwTv.setVisibility(View.VISIBLE);
            } else {
                vwMob.setVisibility(View.VISIBLE);
                vwTv.setVisibility(View.GONE);
            }
        } else {
            // Every row that is not selected is reset to white with both indicators hidden, so a
            // recycled view does not keep an old highlight.
            textViewMob.setTextColor(ContextCompat.getColor(context, R.color.white));
            vwMob.setVisibility(View.GONE);

            textView.setTextColor(ContextCompat.getColor(context, R.color.white));
            vwTv.setVisibility(View.GONE);
        }
    }

    /**
     * Rebinds every row, because the row that was highlighted before must be redrawn too.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Compares the argument with each item's id, not its name, and the first match wins. If
     * nothing matches, selectedPosition keeps its old value. The search runs over items, so the
     * index is a position in the shown list.
     */
    public void selectCategory(String categoryName) {
        for (int i = 0; i < items.size(); i++) {
            String currentName = ((CategoryItem) items.get(i)).id;
            if (categoryName.equals(currentName)) {
                selectedPosition = i;
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The filter is created on first use and reused after that.
     */
    public Filter getFilter() {
        if (filter == null)
            filter = new ListFilter(this, 1);
        return filter;
    }
}
