/*
 * Loads the radio stations in the background and hands them to the radio screen. The live streams
 * are fetched, narrowed by stream type and mapped to channel models, and on completion they
 * replace radioList.
 */
package app.listeners;

import java.util.ArrayList;

import house.play.activity.RadioActivity;
import loader.Content;
import loader.ListTask;
import loader.Models;
import org.json.JSONObject;

/**
 * The radio screen's stations: the server's live streams of type "radio_streams" fill
 * radioList, then the screen shows them (updateList).
 */
public final class CookieTask extends ListTask {

    public CookieTask(RadioActivity activity) {
        // No start step is needed, so the first action is empty.
        super(() -> { }, () -> {
            ArrayList<JSONObject> radios = new ArrayList<>();
            for (JSONObject o : Content.streams(activity, "live", null)) {
                if ("radio_streams".equals(o.optString("stream_type"))) {
                    radios.add(o);
                }
            }
            return Models.map(radios, Models::channel);
        }, (success, list) -> {
            // A finishing screen gets nothing, so a late result never touches a closing activity's
            // list.
            if (!activity.isFinishing()) {
                activity.radioList.clear();
                activity.radioList.addAll(list);
                activity.updateList();
            }
        });
    }
}
