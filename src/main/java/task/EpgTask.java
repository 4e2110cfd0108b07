/*
 * Parses an EPG answer into EpgItem objects, one per entry of its epg_listings array, in the
 * array's order. InfoTask runs the request and delivers the list.
 */
package task;

import android.content.Context;

import java.util.ArrayList;

import app.items.EpgItem;
import interfaces.InfoLoadListener;
import okhttp3.RequestBody;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The EPG of one channel (get_short_epg, or get_simple_data_table for its archive): the list
 * holds its programmes (title in Base64, start and end as "yyyy-MM-dd HH:mm:ss"), current first.
 */
public final class EpgTask extends InfoTask {

    public EpgTask(Context context, InfoLoadListener callback, RequestBody request) {
        super(context, callback, request);
    }

    @Override
    protected ArrayList<Object> parse(String answer) throws JSONException {
        // Invalid JSON or a missing epg_listings array throws here, and InfoTask turns that into
        // an empty list.
        JSONArray listings = new JSONObject(answer).getJSONArray("epg_listings");
        ArrayList<Object> list = new ArrayList<>();
        for (int i = 0; i < listings.length(); i++) {
            JSONObject o = listings.getJSONObject(i);
            // Missing fields become "" for the texts and 0 for has_archive, through optString and
            // optInt.
            list.add(new EpgItem(o.optString("title"), o.optString("start"), o.optString("end"), o.optInt("has_archive")));
        }
        return list;
    }
}
