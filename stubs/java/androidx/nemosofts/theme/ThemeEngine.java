// Stand-in for androidx.nemosofts.theme.ThemeEngine: stores the chosen theme mode (dark or not)
// and theme page (0 classic, 1 dark, 2 dark grey, 3 dark blue) in its own preferences.
package androidx.nemosofts.theme;

import android.content.Context;
import android.content.SharedPreferences;

/** Reads and writes the theme choice; every ThemeEngine of the app sees the same values. */
public class ThemeEngine {

    static final String PREFS_NAME = "theme_engine";
    static final String KEY_MODE = "theme_mode";
    static final String KEY_PAGE = "theme_page";

    private final SharedPreferences prefs;

    public ThemeEngine(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Stores whether the dark mode is on. */
    public void setThemeMode(Boolean darkMode) {
        prefs.edit().putBoolean(KEY_MODE, Boolean.TRUE.equals(darkMode)).apply();
    }

    /** Stores the theme page (0 classic, 1 dark, 2 dark grey, 3 dark blue). */
    public void setThemePage(int page) {
        prefs.edit().putInt(KEY_PAGE, page).apply();
    }

    /** The stored theme page; 0 (classic) until one is chosen. */
    public int getThemePage() {
        return prefs.getInt(KEY_PAGE, 0);
    }

    /** Whether the stored mode is dark (false until one is chosen). */
    boolean isDarkMode() {
        return prefs.getBoolean(KEY_MODE, false);
    }
}
