/*
 * Click handler for FilterPlaylistActivity whose fixed mode picks the action: mode 0 closes the
 * screen, while any other mode opens dialog type 1 with a FilterPlaylistCallback bound to the same
 * activity.
 */
package app.listeners;

import android.view.View;

import dialog.DialogUtil;
import house.play.activity.FilterPlaylistActivity;

public final class FilterPlaylistClickListener implements View.OnClickListener {
    /**
     * Set once at construction; only 0 is singled out.
     */
    public final int mode;
    public final FilterPlaylistActivity activity;

    public FilterPlaylistClickListener(FilterPlaylistActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FilterPlaylistActivity activity = this.activity;
        switch (mode) {
            case 0:
                activity.finish();
                return;
            default:
                DialogUtil.showDialog(activity, 1, new FilterPlaylistCallback(activity, 1));
                return;
        }
    }
}
