/*
 * Reacts to a tap on a category label. It marks that row selected in its CategoryAdapter,
 * refreshes the rows, and gives the listener the category's index in the adapter's full list. Mode
 * 0 (TV label) and any other mode (mobile label) run the same steps.
 */
package app.adapter;

import android.view.View;

import app.model.CategoryItem;

import java.util.List;

public final class CategoryClickListener implements View.OnClickListener {

    public final int mode;
    public final CategoryAdapter owner;
    /**
     * This is the position in the shown list at bind time, and it is used only for the highlight.
     */
    public final int position;
    public final CategoryItem item;

    public CategoryClickListener(CategoryAdapter adapter, int position, CategoryItem model, int mode) {
        this.mode = mode;
        this.owner = adapter;
        this.position = position;
        this.item = model;
    }

    @Override
    public void onClick(View view) {

        switch (mode) {
            case 0:
                CategoryAdapter adapter = owner;
                adapter.selectedPosition = position;
                adapter.notifyDataSetChanged();

                OnCategorySelectedListener listener = adapter.listener;
                String categoryName = item.id;
                List items = adapter.allItems;

                // The id is looked up again in allItems because the shown list can differ from it.
                // For example, with allItems [A, B, C] and only C shown, a tap at position 0
                // reports index 2. If no id matches, -1 is reported.
                int index = -1;
                for (int i = 0; i < items.size(); i++) {
                    if (categoryName.equals(((CategoryItem) items.get(i)).id)) {
                        index = i;
                        break;
                    }
                }

                listener.onCategorySelected(index);
                break;

            default:
                CategoryAdapter categoryAdapter = owner;
                categoryAdapter.selectedPosition = position;
                categoryAdapter.notifyDataSetChanged();

                OnCategorySelectedListener categorySelectedListener = categoryAdapter.listener;
                String name = item.id;
                List list = categoryAdapter.allItems;

                int selectedIndex = -1;
                for (int i = 0; i < list.size(); i++) {
                    if (name.equals(((CategoryItem) list.get(i)).id)) {
                        selectedIndex = i;
                        break;
                    }
                }

                categorySelectedListener.onCategorySelected(selectedIndex);
                break;
        }
    }
}
