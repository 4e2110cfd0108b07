/*
 * Bundles the callbacks of the series screen, and only onClick depends on mode. Mode 1 forwards
 * the position to the drawer helper, and any other mode selects a category. A launched screen
 * returning RESULT_OK with data rebuilds the activity, a retry selects the current category again
 * and a reload fetches the data again. A selection opens the details screen for the chosen series.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResult;
import adapter.OnCategoryClickListener;
import adapter.OnSeriesClickListener;
import dialog.DialogCallback;
import dialog.DialogListener;
import house.play.activity.DetailsSeriesActivity;
import house.play.activity.SeriesActivity;
import interfaces.SelectListener;
import item.ItemSeries;

public final class SeriesListener implements ActivityResultCallback, OnSeriesClickListener, DialogListener, SelectListener, DialogCallback, OnCategoryClickListener {

    // 1: series list, other: category list
    public final int mode;
    public final SeriesActivity activity;

    public SeriesListener(SeriesActivity seriesActivity, int mode) {
        this.mode = mode;
        this.activity = seriesActivity;
    }

    @Override
    public void onClick(int i) {
        switch (this.mode) {
            case 1:
                this.activity.drawerHelper.select(i);
                return;
            default:
                SeriesActivity activity = this.activity;
                // Tapping the category that is already selected does nothing, so its contents are
                // not loaded again.
                if (activity.selectedIndex != i) {
                    activity.selectCategory(i);
                    return;
                }
                return;
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        SeriesActivity activity = this.activity;
        // The activity is rebuilt only on result code RESULT_OK with data present.
        if (activityResult.getResultCode() == Activity.RESULT_OK && activityResult.getData() != null) {
            activity.recreate();
        }
    }

    @Override
    public void onRetry() {
        SeriesActivity activity = this.activity;
        // Selecting the current index again repeats the load for the same category.
        activity.selectCategory(activity.selectedIndex);
    }

    @Override
    public void onSelect(int i) {
        SeriesActivity activity = this.activity;
        Intent intent = new Intent(activity, DetailsSeriesActivity.class);
        // The position indexes the activity's items list, so it has to come from a view showing
        // those same items. All four extras are read from the same ItemSeries.
        intent.putExtra("series_id", ((ItemSeries) activity.items.get(i)).id);
        intent.putExtra("series_name", ((ItemSeries) activity.items.get(i)).name);
        intent.putExtra("series_rating", ((ItemSeries) activity.items.get(i)).rating);
        intent.putExtra("series_cover", ((ItemSeries) activity.items.get(i)).cover);
        activity.startActivity(intent);
    }

    @Override
    public void onReload() {
        this.activity.loadData();
    }
}
