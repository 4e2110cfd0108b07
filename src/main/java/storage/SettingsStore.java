package storage;

import android.content.Context;

import prefs.PrefsHelper;

/** The app settings (PrefsHelper) under the name the settings menu screens use. */
public class SettingsStore extends PrefsHelper {

    public SettingsStore(Context context) {
        super(context);
    }
}
