/*
 * Receives EPG load results for the EPG screen and writes them into its views. Action 0 drives the
 * full guide behind a progress bar. Any other action fills only the current title and time labels
 * from the first programme. onStart runs before loading and onEnd after it, and onEnd ignores
 * results once the activity is finishing, so a late callback does not touch a closing screen.
 */
package app.listeners;

import android.view.View;

import androidx.nemosofts.utils.EncrypterUtils;
import androidx.nemosofts.utils.FormatUtils;

import house.play.R;
import house.play.activity.EPGTwoActivity;

import app.callback.EpgListener;
import app.items.EpgItem;

import java.util.ArrayList;

public final class EpgLoadCallback implements EpgListener {

    private final int action;
    private final EPGTwoActivity activity;

    public EpgLoadCallback(EPGTwoActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onEnd(ArrayList list) {
        switch (action) {
            case 0:
                if (!activity.isFinishing()) {
                    activity.progressBar.setVisibility(View.GONE);
                    // An empty result reaches setEpg as null, not as the empty list.
                    if (!list.isEmpty()) {
                        EPGTwoActivity.setEpg(activity, list);
                    } else {
                        EPGTwoActivity.setEpg(activity, null);
                    }
                }
            break;
            default:
                if (!activity.isFinishing()) {
                    if (!list.isEmpty()) {
                        // Titles arrive Base64-encoded and are decoded before display. Only the
                        // first item is read, and the time label is its start and end, each
                        // formatted with the user's time format, joined as "start - end".
                        activity.tvTitle.setText(EncrypterUtils.decodeBase64(((EpgItem) list.get(0)).title));
                        activity.tvTime.setText(FormatUtils.getTimestamp(((EpgItem) list.get(0)).start, activity.sharedPref.getTimeFormat()) + " - " +
                                FormatUtils.getTimestamp(((EpgItem) list.get(0)).end, activity.sharedPref.getTimeFormat()));
                    } else {
                        activity.tvTitle.setText(R.string.err_no_data_found);
                        activity.tvTime.setText("-");
                    }
                }
                break;
        }
    }
    @Override
    public final void onStart() {
        switch (action) {
            case 0:
                // Only action 0 shows a progress bar; other actions load without one.
                activity.progressBar.setVisibility(View.VISIBLE);
            break;
            default:
            break;
        }
    }
}
