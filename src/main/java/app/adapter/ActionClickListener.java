/*
 * Handles two kinds of click through one listener, picked by mode. Mode 0 toggles a category
 * checkbox on the category filter screen and stores the choice; any other mode sends a problem
 * report from a report dialog. The owner, input and data arguments have no fixed type and are cast
 * per mode, so the caller must pass the objects that mode expects or the casts in onClick throw.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.NetworkUtils;

import house.play.R;
import house.play.activity.FilterCategoriesActivity;
import app.dialog.ReportDialog;
import app.helper.RequestHelper;
import app.listeners.ActivityCallback;
import app.listeners.MultiCallback;
import app.model.CategoryItem;
import storage.SettingsStore;
import app.task.SeriesSearchTask;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick: 0 for a filter checkbox, any other value for a report
     * submission.
     */
    public final int mode;
    /**
     * Mode 0 expects a GenericAdapter, a CategoryItem and a CheckboxViewHolder here; the report
     * branch expects a ReportDialog, an EditText and a String.
     */
    public final Object owner;
    public final Object input;
    public final Object data;

    public ActionClickListener(Object owner, Object input, Object data, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.input = input;
        this.data = data;
    }

    @Override
    public void onClick(View view) {

        switch (mode) {
            case 0:
                GenericAdapter eAdapter = (GenericAdapter) owner;
                CategoryItem liveStreamsDBModel = (CategoryItem) input;
                CheckboxViewHolder holder = (CheckboxViewHolder) data;

                // The model flag is flipped first, so the icon, the stored filter and the toast
                // below all follow the new state.
                liveStreamsDBModel.selected = !liveStreamsDBModel.selected;

                holder.checkbox.setImageResource(Boolean.TRUE.equals(liveStreamsDBModel.selected) ? R.drawable.ic_checkbox : R.drawable.ic_checkbox_blank);

                // The adapter's owner must be an ActivityCallback whose activity is the
                // FilterCategoriesActivity; that activity's isChanged flag is set on every toggle.
                ActivityCallback myListener = (ActivityCallback) eAdapter.owner;
                boolean isChecked = liveStreamsDBModel.selected;
                String categoryId = liveStreamsDBModel.id;
                FilterCategoriesActivity activity = (FilterCategoriesActivity) myListener.activity;
                activity.isChanged = true;
                String pageType = activity.pageType;
                // pageType must be non-null. 'series' and 'movie' each use their own filter table,
                // and any other value, such as 'live', uses filter_live. A checked box adds the
                // category id and an unchecked one removes it.
                if (pageType.equals("series")) {
                    if (isChecked) {
                        activity.dbHelper.addToFilter("filter_series", categoryId);
                    } else {
                        activity.dbHelper.removeFromFilter("filter_series", categoryId);
                    }
                } else if (pageType.equals("movie")) {
                    if (isChecked) {
                        activity.dbHelper.addToFilter("filter_movie", categoryId);
                    } else {
                        activity.dbHelper.removeFromFilter("filter_movie", categoryId);
                    }
                } else if (isChecked) {
                    activity.dbHelper.addToFilter("filter_live", categoryId);
                } else {
                    activity.dbHelper.removeFromFilter("filter_live", categoryId);
                }
                Toasty.makeText(activity, activity.getString(isChecked ? R.string.list_success : R.string.list_remove_success), Toast.LENGTH_LONG);
                break;

            default:
                ReportDialog adapter = (ReportDialog) owner;
                EditText edtReport = (EditText) input;
                String qualityString = (String) data;

                Context context = (Activity) adapter.activity;
                // A blank or whitespace-only report sets an error on the field and focuses it
                // instead of sending. The trim is used only for this test, so the message that is
                // sent keeps its original spacing.
                if (edtReport.getText().toString().trim().isEmpty()) {
                    edtReport.setError(context.getString(R.string.please_describe_the_problem));
                    edtReport.requestFocus();
                } else {
                    String reportMsg = edtReport.getText().toString();
                    SettingsStore nameDBModel = (SettingsStore) adapter.settings;
                    // Without a connection only a short toast is shown and nothing is sent.
                    if (!NetworkUtils.isConnected(context)) {
                        Toast.makeText(context, context.getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT).show();
                    } else {
                        // The post_report request carries the quality string, the message and the
                        // stored login name and password, and its result goes back to the dialog
                        // through a MultiCallback with code 22.
                        new SeriesSearchTask(new MultiCallback(
                                adapter, 22), ((RequestHelper) adapter.requests).getRequest("post_report", qualityString, reportMsg, nameDBModel.getLoginName(), nameDBModel.getLoginPass())
                        ).execute();
                    }
                }
                break;
        }
    }
}
