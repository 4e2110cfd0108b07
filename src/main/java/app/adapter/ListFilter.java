/*
 * performFiltering scans the adapter's full allItems list and builds a new list of matches.
 * publishResults then replaces the adapter's visible items with it and refreshes every row. The
 * full list is only read, never changed, so clearing the text brings every category back.
 */
package app.adapter;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.model.CategoryItem;

/**
 * Narrows CategoryAdapter to the categories whose name contains the typed text, ignoring case.
 * An empty text shows the full list again. The int of the constructor is the adapter kind; only
 * CategoryAdapter (1) has a filter.
 */
public final class ListFilter extends Filter {

    public final CategoryAdapter adapter;

    public ListFilter(CategoryAdapter adapter, int mode) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        List all = adapter.allItems;
        List<Object> found = new ArrayList<>();
        // A null constraint counts as empty. Otherwise the text is trimmed and lower-cased in the
        // default locale: for example "  Drama " becomes "drama", which matches a category named
        // "Kids DRAMA".
        String text = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.getDefault());
        for (Object item : all) {
            String name = ((CategoryItem) item).name;
            // A category with a null name is kept only when the text is empty; otherwise it never
            // matches.
            if (text.isEmpty() || (name != null && name.toLowerCase(Locale.getDefault()).contains(text))) {
                found.add(item);
            }
        }
        FilterResults results = new FilterResults();
        results.values = found;
        results.count = found.size();
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // The visible list becomes the new list of matches, never allItems itself, so each later
        // filtering still starts from the full list.
        adapter.items = (List) results.values;
        adapter.notifyDataSetChanged();
    }
}
