/*
 * Builds a read-only list dialog for one catch-up day. It scans the screen's epgList, keeps
 * archived entries whose start text begins with the day id, and shows each entry as its time part
 * followed by its decoded title.
 */
package app.listeners;

import android.app.AlertDialog;

import androidx.nemosofts.utils.EncrypterUtils;

import java.util.ArrayList;

import app.model.ItemCategory;
import app.model.ItemEpg;
import house.play.activity.CatchUpEpgActivity;

/**
 * One day of a catch-up channel: the day's archived programmes (the category id is the day,
 * "yyyy-MM-dd"), with their start times.
 */
public final class CatchUpDialog {

    public final CatchUpEpgActivity activity;
    public final ItemCategory day;

    public CatchUpDialog(CatchUpEpgActivity activity, ItemCategory day) {
        this.activity = activity;
        this.day = day;
    }

    public void show() {
        ArrayList<String> programmes = new ArrayList<>();
        for (Object o : activity.epgList) {
            ItemEpg epg = (ItemEpg) o;
            // Only archive == 1 counts. The prefix match works because start begins with the same
            // yyyy-MM-dd form as the day id.
            if (epg.archive == 1 && epg.start.startsWith(day.id)) {
                // Index 11 skips the date and its separator, so a start of the form yyyy-MM-dd
                // HH:mm:ss leaves HH:mm:ss. Math.min stops a start of exactly ten characters from
                // throwing; it yields an empty time instead.
                programmes.add(epg.start.substring(Math.min(11, epg.start.length())) + "  "
                        + EncrypterUtils.decodeBase64(epg.title));
            }
        }
        new AlertDialog.Builder(activity)
                .setTitle(day.name)
                .setItems(programmes.toArray(new String[0]), null)
                .setNegativeButton(house.play.R.string.cancel, null)
                .show();
    }
}
