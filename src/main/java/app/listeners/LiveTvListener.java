/*
 * Bundles the callbacks of the live TV screen in one class, and mode only changes onClick. In mode
 * 0 a tap selects a category, and in any other mode the position is forwarded to the activity's
 * dialog helper. A result from a launched screen may rebuild the activity, a retry reloads the
 * current category and a reload fetches the data again. A selection hands the channel list to the
 * shared player queue and opens the live player.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResult;
import adapter.OnCategoryClickListener;
import adapter.OnLiveClickListener;
import cache.PlayerQueue;
import dialog.DialogCallback;
import dialog.DialogListener;
import house.play.activity.ExoPlayerLiveActivity;
import house.play.activity.LiveTvActivity;
import interfaces.SelectListener;

public final class LiveTvListener implements OnCategoryClickListener, DialogListener, ActivityResultCallback, SelectListener, DialogCallback, OnLiveClickListener {

    // 0: category list, other: channel list
    public final int mode;
    public final LiveTvActivity activity;

    public LiveTvListener(LiveTvActivity liveTvActivity, int mode) {
        this.mode = mode;
        this.activity = liveTvActivity;
    }

    @Override
    public void onClick(int i) {
        switch (this.mode) {
            case 0:
                LiveTvActivity activity = this.activity;
                // Tapping the category that is already selected is ignored, so its list is not
                // loaded again.
                if (activity.selectedIndex != i) {
                    activity.selectItem(i);
                    return;
                }
                return;
            default:
                this.activity.dialogHelper.select(i);
                return;
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        LiveTvActivity activity = this.activity;
        // The activity is rebuilt only on result code RESULT_OK with returned data.
        if (activityResult.getResultCode() == Activity.RESULT_OK && activityResult.getData() != null) {
            activity.recreate();
        }
    }

    @Override
    public void onRetry() {
        LiveTvActivity activity = this.activity;
        // Retry selects the current index again, which repeats the load for the same category.
        activity.selectItem(activity.selectedIndex);
    }

    @Override
    public void onSelect(int i) {
        // The queue is static shared state, and its index and list are replaced together so that
        // position i points into the channels added next.
        PlayerQueue.channelIndex = i;
        if (!PlayerQueue.liveList.isEmpty()) {
            PlayerQueue.liveList.clear();
        }
        LiveTvActivity activity = this.activity;
        // The activity's channels are added into the queue's own list, so later changes to the
        // queue's list do not touch the activity's list.
        PlayerQueue.liveList.addAll(activity.channels);
        activity.startActivity(new Intent(activity, ExoPlayerLiveActivity.class));
    }

    @Override
    public void onReload() {
        this.activity.loadData();
    }
}
