/*
 * Builds its own SettingsMenuCallback from the context and the same items and gives it to
 * MenuAdapter with mode 2. The context must be a SettingActivity, or the cast in the constructor
 * throws ClassCastException.
 */
package adapter;

import android.content.Context;

import java.util.ArrayList;

import app.adapter.MenuAdapter;
import app.listeners.SettingsMenuCallback;
import house.play.activity.SettingActivity;

/**
 * The settings grid: MenuAdapter rows whose clicks go to the settings actions (mode 2), which find
 * the screen and the rows in a SettingsMenuCallback. The listener the screen passes holds the same
 * screen and rows.
 */
public class SettingAdapter extends MenuAdapter {

    public SettingAdapter(Context context, ArrayList items, Object listener) {
        super(context, items, new SettingsMenuCallback((SettingActivity) context, items), 2);
    }
}
