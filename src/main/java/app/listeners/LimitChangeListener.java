/*
 * Applies a limit chosen in a dialog to the general settings screen: action 0 stores it as the
 * live limit, and any other action stores it as the movie limit. Both branches show a long toast
 * with the number, for example "Changed limit (50)", and then refresh the shown limit texts.
 */
package app.listeners;

import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import house.play.activity.SettingGeneralActivity;

import dialog.LimitListener;

public final class LimitChangeListener implements LimitListener {

    public final SettingGeneralActivity activity;
    public final int action;

    public LimitChangeListener(SettingGeneralActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onLimitChanged(int limit) {
        switch (action) {
            case 0:
                activity.liveLimit = limit;
                Toasty.makeText(activity, "Changed limit (" + limit + ")", Toast.LENGTH_LONG);
                activity.updateLimitTexts();
                break;
            default:
                activity.movieLimit = limit;
                Toasty.makeText(activity, "Changed limit (" + limit + ")", Toast.LENGTH_LONG);
                activity.updateLimitTexts();
                break;
        }
    }
}
