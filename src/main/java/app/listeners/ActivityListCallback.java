/*
 * Pairs a screen with the list its rows come from. The list is held by reference, so later changes
 * to it show through here.
 */
package app.listeners;

import android.app.Activity;

import java.util.ArrayList;

/** A list screen and the list its rows show (cast members, login options). */
public class ActivityListCallback {

    public final Activity activity;
    public final ArrayList list;

    public ActivityListCallback(Activity activity, ArrayList list) {
        this.activity = activity;
        this.list = list;
    }
}
