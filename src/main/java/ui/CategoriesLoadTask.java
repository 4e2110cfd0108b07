package ui;

import adapter.CategoriesLoader;
import app.listeners.CategoryClickHandler;
import house.play.activity.CategoriesActivity;
import loader.Content;
import loader.ListTask;
import model.CategoryItem;

/**
 * The EPG screen's categories: the live categories (list type 1 of Content.categoryList) fill
 * the grid, whose taps open the category's guide.
 */
public final class CategoriesLoadTask extends ListTask {

    public CategoriesLoadTask(CategoriesActivity activity, int mode) {
        super(activity.progressDialog::show, () -> Content.categoryList(activity, 1, CategoryItem::new), (success, list) -> {
            if (activity.isFinishing()) {
                return;
            }
            activity.progressDialog.dismiss();
            activity.categories.addAll(list);
            activity.dataLoader = new CategoriesLoader(activity, activity.categories, new CategoryClickHandler(activity));
            activity.categoriesList.setAdapter(activity.dataLoader);
            activity.updateListVisibility();
        });
    }
}
