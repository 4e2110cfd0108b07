/*
 * Feeds selections from FilterActivity's lists back into that activity, with mode 1 meaning a
 * category list and any other value a channel list. refresh reselects the current selectedIndex, a
 * category pick switches the selection, and a channel pick returns its stream id as the activity
 * result and closes the screen.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;

import callback.ItemClickListener;
import app.adapter.OnCategorySelectedListener;
import models.Channel;
import app.util.RefreshCallback;

import house.play.activity.FilterActivity;

public final class FilterCallback implements RefreshCallback, OnCategorySelectedListener, ItemClickListener {
    public final int mode;
    public final FilterActivity activity;

    public FilterCallback(FilterActivity activity, int mode){
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void refresh() {
        // Passing the current selectedIndex re-runs selectItem for the category already shown.
        activity.selectItem(activity.selectedIndex);
    }

    @Override
    public void onCategorySelected(int category) {
        switch (mode){
            case 1://FILTER_CATEGORIES_ADAPTER
                // Picking the category that is already selected is ignored, so selectItem does not
                // run again for it.
                if (activity.selectedIndex != category) {
                    activity.selectItem(category);
                }
                break;
            default://FILTER_CHANNELS_ADAPTER
                Intent data = new Intent();
                // category is used as an index into activity.items, whose entry there must be a
                // Channel for the cast; the caller receives its streamId under the stream_id extra
                // with RESULT_OK.
                data.putExtra("stream_id", ((Channel) activity.items.get(category)).streamId);
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
                break;
        }
    }
}
