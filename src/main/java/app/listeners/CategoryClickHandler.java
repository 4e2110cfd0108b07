/*
 * Routes category list events from CategoriesActivity: a refresh request goes to the activity's
 * presenter by position, and opening a category starts an EPG screen picked by a stored theme
 * preference, passing that category's id and name as extras.
 */
package app.listeners;

import android.content.Intent;
import android.content.SharedPreferences;

import callback.ItemClickListener;
import callback.ItemRefreshListener;
import house.play.activity.CategoriesActivity;
import house.play.activity.EPGOneActivity;
import house.play.activity.EPGTwoActivity;
import model.CategoryItem;

public final class CategoryClickHandler implements ItemRefreshListener, ItemClickListener {
    public final CategoriesActivity activity;

    public CategoryClickHandler(CategoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void refreshCategory(int i) {
        this.activity.presenter.refreshItem(i);
    }

    @Override
    public void openCategory(int i) {
        Intent intent;
        // A theme value of 1 opens EPGOneActivity; 2, a missing key (which defaults to 2) and any
        // other value all open EPGTwoActivity.
        if (((SharedPreferences) this.activity.dataHelper.sharedPreferences).getInt("is_theme_epg", 2) == 1) {
            intent = new Intent(this.activity, EPGOneActivity.class);
        } else if (((SharedPreferences) this.activity.dataHelper.sharedPreferences).getInt("is_theme_epg", 2) == 2) {
            intent = new Intent(this.activity, EPGTwoActivity.class);
        } else {
            intent = new Intent(this.activity, EPGTwoActivity.class);
        }
        // The position i indexes activity.categories directly, so it must be valid for that list.
        intent.putExtra("cat_id", ((CategoryItem) this.activity.categories.get(i)).id);
        intent.putExtra("cat_name", ((CategoryItem) this.activity.categories.get(i)).name);
        this.activity.startActivity(intent);
    }
}
