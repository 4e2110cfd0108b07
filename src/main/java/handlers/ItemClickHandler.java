/*
 * Passes the clear-data screen to ActivityCallback with a position action that does nothing, and
 * keeps the mode it was given.
 */
package handlers;

import app.callback.ActivityCallback;
import house.play.activity.SettingClearDataActivity;

/**
 * The listener of the clear-data list. It only carries the screen: a row click is carried out by
 * ClickHandler (13), which reads the screen from activity, so the position action is not used.
 */
public final class ItemClickHandler extends ActivityCallback {

    public final int mode;

    public ItemClickHandler(SettingClearDataActivity activity, int mode) {
        super(activity, position -> {
        });
        this.mode = mode;
    }
}
