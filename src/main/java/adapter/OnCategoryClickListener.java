/*
 * Lets a listener written against onClick(index) serve wherever an OnCategorySelectedListener is
 * needed. The default onCategorySelected forwards the index unchanged.
 */
package adapter;

import app.adapter.OnCategorySelectedListener;

/**
 * Category row click by index; CategoryAdapter reports it through onCategorySelected.
 */
public interface OnCategoryClickListener extends OnCategorySelectedListener {

    void onClick(int index);

    @Override
    default void onCategorySelected(int index) {
        onClick(index);
    }
}
