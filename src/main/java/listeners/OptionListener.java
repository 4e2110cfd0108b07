/*
 * Adds only a mode number to the screen and list kept by ActivityListCallback; the list is passed
 * raw, so the type of its rows is not checked here.
 */
package listeners;

import android.app.Activity;

import java.util.ArrayList;

import app.listeners.ActivityListCallback;

/**
 * The screen and rows of an option grid, read back by the row clicks, which pick by title: mode 2
 * is the select-player grid (OptionAdapter, ClickHandler action 25), 3 the settings grid
 * (SettingAdapter, RowClickListener action 2).
 */
public final class OptionListener extends ActivityListCallback {
    public final int mode;

    public OptionListener(int mode, Activity activity, ArrayList list) {
        super(activity, list);
        this.mode = mode;
    }
}
