/*
 * Runs a deferred step for the live TV screen, chosen by mode. Mode 0 resets the paging flags and
 * the page counter before checking playback, mode 1 reloads data, and any other mode starts a data
 * loader.
 */
package app.listeners;

import house.play.activity.LiveTvActivity;
import loader.DataLoader;

public final class LiveTvRunnable implements Runnable {

    public final int mode;
    public final LiveTvActivity activity;

    public LiveTvRunnable(LiveTvActivity liveTvActivity, int mode) {
        this.mode = mode;
        this.activity = liveTvActivity;
    }

    @Override
    public final void run() {
        LiveTvActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                // The one FALSE value clears all three flags, and page 1 restarts paging from the
                // start.
                Boolean bool = Boolean.FALSE;
                activity.reloadPending = bool;
                activity.firstPage = bool;
                activity.isBusy = bool;
                activity.page = 1;
                activity.checkPlayback();
                return;
            case 1:
                activity.loadData();
                return;
            default:
                // The loader type is 4 when pageType is "playlist" and 1 otherwise, and its
                // results go to a LiveTvLoadCallback in mode 0.
                new DataLoader(activity, activity.pageType.equals("playlist") ? 4 : 1,
                        new LiveTvLoadCallback(activity, 0)).execute();
                return;
        }
    }
}
