/*
 * Adapts a CategoryPicker to the ItemRefreshListener that CategoriesLoader expects. The method
 * reference sends each tile click's position to picker.onPick, while binding stays in
 * CategoriesLoader.
 */
package adapters;

import android.content.Context;

import java.util.List;

import adapter.CategoriesLoader;
import callback.CategoryPicker;

/**
 * The catch-up category tiles: the EPG categories' tiles, whose click hands the tile's position
 * to the picker.
 */
public class CatchUpAdapter extends CategoriesLoader {

    public CatchUpAdapter(Context context, List items, CategoryPicker picker) {
        super(context, items, picker::onPick);
    }
}
