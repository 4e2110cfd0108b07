/*
 * Keeps a screen, its menu rows and the reloader together in final fields, so one object can be
 * handed wherever a menu action needs all three; the list is kept by reference, not copied.
 */
package app.callbacks;

import android.app.Activity;

import java.util.ArrayList;

import app.data.DataReloader;

/** A home screen's main menu: its screen, its rows (MenuEntry titles) and its "reload" action. */
public final class MainMenuCallback {

    public final Activity activity;
    public final ArrayList items;
    public final DataReloader reloader;

    public MainMenuCallback(Activity activity, ArrayList items, DataReloader reloader) {
        this.activity = activity;
        this.items = items;
        this.reloader = reloader;
    }
}
