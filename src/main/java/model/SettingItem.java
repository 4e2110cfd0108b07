/*
 * Adds no state; the title and icon go unchanged to ItemSetting.
 */
package model;

import app.model.ItemSetting;

/**
 * A row of the settings and clear-data screens: its title and icon.
 */
public class SettingItem extends ItemSetting {

    public SettingItem(String title, int icon) {
        super(title, icon);
    }
}
