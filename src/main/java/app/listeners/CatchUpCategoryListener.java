/*
 * Handles two events on the catch-up category screen: a pick forwards its index to the activity's
 * presenter, and a row click opens CatchUpLiveActivity with that category's id and name as cat_id
 * and cat_name.
 */
package app.listeners;

import android.content.Intent;

import house.play.activity.CatchUpActivity;
import house.play.activity.CatchUpLiveActivity;

import callback.ItemClickListener;
import callback.CategoryPicker;
import model.CategoryItem;

public final class CatchUpCategoryListener implements CategoryPicker, ItemClickListener {

    public final CatchUpActivity activity;

    public CatchUpCategoryListener(CatchUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPick(int index) {
        activity.presenter.select(index);
    }

    @Override
    public void onItemClick(int position) {
        final Intent intent = new Intent(activity, CatchUpLiveActivity.class);
        // position must index activity.items and point at a CategoryItem, or the get or cast
        // throws.
        intent.putExtra("cat_id", ((CategoryItem) activity.items.get(position)).id);
        intent.putExtra("cat_name", ((CategoryItem) activity.items.get(position)).name);
        activity.startActivity(intent);
    }
}
