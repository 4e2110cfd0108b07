/*
 * Pairs the settings screen with its list of rows. Both fields are final and set only in the
 * constructor, and the list is stored, not copied.
 */
package app.listeners;

import house.play.activity.SettingActivity;

import java.util.ArrayList;

/** The settings menu: its screen and its rows (MenuEntry titles). */
public final class SettingsMenuCallback {

    public final SettingActivity activity;
    public final ArrayList items;

    public SettingsMenuCallback(SettingActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }
}
