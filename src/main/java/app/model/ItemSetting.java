/*
 * Adds nothing to MenuEntry; it passes title and icon straight through.
 */
package app.model;

import app.models.MenuEntry;

/**
 * A settings row. The screens create them as model.SettingItem.
 */
public class ItemSetting extends MenuEntry {

    public ItemSetting(String title, int icon) {
        super(title, icon);
    }
}
