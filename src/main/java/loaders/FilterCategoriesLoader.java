/*
 * Runs Content.categoryList as a list task and passes the CategoryItem constructor as the factory
 * that turns each id and name into an item. The result goes to onResult.
 */
package loaders;

import android.content.Context;

import app.interfaces.LoadCategoryListener;
import model.CategoryItem;
import loader.Content;
import loader.ListTask;

/** The filter screen's categories (list types as in Content.categoryList). */
public final class FilterCategoriesLoader extends ListTask {

    public FilterCategoriesLoader(Context context, int type, LoadCategoryListener listener) {
        super(listener::onStart, () -> Content.categoryList(context, type, CategoryItem::new), listener::onResult);
    }
}
