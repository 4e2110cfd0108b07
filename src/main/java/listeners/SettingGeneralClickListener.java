/*
 * Handles the general settings buttons by mode: closing the screen, or opening a single-choice
 * dialog of fixed limits whose pick goes to a LimitChangeListener. Nothing is stored here.
 */
package listeners;

import android.app.AlertDialog;
import android.view.View;

import app.listeners.LimitChangeListener;

import house.play.R;
import house.play.activity.SettingGeneralActivity;

/**
 * Buttons of the general settings. Mode 0 closes the screen; 1 picks how many recently watched
 * movies are kept, 2 how many live channels. A pick only changes the screen's value; the save
 * button stores it.
 */
public final class SettingGeneralClickListener implements View.OnClickListener {
    /** The limits offered. */
    private static final int[] LIMITS = {10, 20, 30, 40, 50, 100};

    public final SettingGeneralActivity activity;
    public final int mode;

    public SettingGeneralClickListener(SettingGeneralActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                activity.finish();
                return;
            case 1:
                // Note the swap: LimitChangeListener mode 1 is the movie limit and mode 0 the live
                // one.
                showLimits(activity.movieLimit, new LimitChangeListener(activity, 1));
                return;
            default:
                showLimits(activity.liveLimit, new LimitChangeListener(activity, 0));
                return;
        }
    }

    /**
     * Labels come from LIMITS, and the current value is checked: with current 30, index 2 is
     * checked; a value not in LIMITS leaves checked at -1, so nothing is preselected.
     */
    private void showLimits(int current, LimitChangeListener listener) {
        String[] labels = new String[LIMITS.length];
        int checked = -1;
        for (int i = 0; i < LIMITS.length; i++) {
            labels[i] = String.valueOf(LIMITS[i]);
            if (LIMITS[i] == current) {
                checked = i;
            }
        }
        new AlertDialog.Builder(activity)
                .setSingleChoiceItems(labels, checked, (dialog, which) -> {
                    // The dialog closes before the listener runs; which indexes both labels and
                    // LIMITS, so tapping the last row passes 100.
                    dialog.dismiss();
                    listener.onLimitChanged(LIMITS[which]);
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
