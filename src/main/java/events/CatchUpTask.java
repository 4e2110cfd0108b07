/*
 * Runs a background load for one of two catch-up screens, chosen by the constructor and the mode.
 * onPreExecute shows that screen's progress dialog, doInBackground fills a private list from
 * Content, and onPostExecute copies the list into the activity and sets a new adapter. The mode
 * must agree with the activity type passed in, because every phase casts activity according to
 * mode. Any exception empties the list, so the screen shows nothing rather than partial data.
 */
package events;

import java.util.ArrayList;
import java.util.HashSet;

import adapters.CatchUpAdapter;
import app.adapter.MixedListAdapter;
import app.listeners.CatchUpCategoryListener;
import app.listeners.CategoryClickCallback;
import house.play.activity.CatchUpActivity;
import house.play.activity.CatchUpLiveActivity;
import model.CategoryItem;
import loader.Content;
import models.Channel;
import org.json.JSONObject;
import utils.AsyncTaskBase;

/**
 * Loads a catch-up screen. Mode 0: the live categories that hold at least one channel with an
 * archive (tv_archive 1). Mode 2: the archived channels of the screen's category.
 */
public final class CatchUpTask extends AsyncTaskBase {

    public final Object activity;
    public final int mode;
    /**
     * doInBackground fills this list and returns it as its result; onPostExecute copies it into
     * the activity's list.
     */
    private final ArrayList<Object> items = new ArrayList<>();

    public CatchUpTask(CatchUpActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    public CatchUpTask(CatchUpLiveActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    /** Starts the load. */
    public void start() {
        execute();
    }

    @Override
    public void onPreExecute() {
        // Any mode other than 0 is treated as the channel screen.
        if (mode == 0) {
            ((CatchUpActivity) activity).progressDialog.show();
        } else {
            ((CatchUpLiveActivity) activity).progressDialog.show();
        }
    }

    @Override
    public Object doInBackground() {
        try {
            if (mode == 0) {
                CatchUpActivity a = (CatchUpActivity) activity;
                // First pass: collect the category ids of live streams with tv_archive 1. For
                // example, archived streams in categories 3, 3 and 5 give the set {3, 5}.
                HashSet<String> archived = new HashSet<>();
                for (JSONObject o : Content.streams(a, "live", null)) {
                    if (o.optInt("tv_archive") == 1) {
                        archived.add(o.optString("category_id"));
                    }
                }
                // Second pass: keep the order of Content.categories and list only the ids found in
                // the set.
                for (JSONObject o : Content.categories(a, "live")) {
                    if (archived.contains(o.optString("category_id"))) {
                        items.add(new CategoryItem(o.optString("category_id"), o.optString("category_name")));
                    }
                }
            } else {
                CatchUpLiveActivity a = (CatchUpLiveActivity) activity;
                // Channels are limited to a.categoryId and to tv_archive 1. optInt returns 0 when
                // the key is missing, so such streams are skipped.
                for (JSONObject o : Content.streams(a, "live", a.categoryId)) {
                    if (o.optInt("tv_archive") == 1) {
                        items.add(new Channel(Content.id(o), o.optString("name"), o.optString("stream_icon")));
                    }
                }
            }
        } catch (Exception e) {
            // Clears anything added before the failure, so the screen gets an empty list.
            items.clear();
        }
        return items;
    }

    @Override
    public void onPostExecute(Object result) {
        if (mode == 0) {
            CatchUpActivity a = (CatchUpActivity) activity;
            // A finishing screen gets no update, so no views are touched after the user has left.
            if (a.isFinishing()) {
                return;
            }
            a.progressDialog.dismiss();
            // addAll appends to the activity's own list, and the adapter is built on that same
            // list, which the click listener later indexes by position.
            a.items.addAll(items);
            a.adapter = new CatchUpAdapter(a, a.items, new CatchUpCategoryListener(a));
            a.recyclerView.setAdapter(a.adapter);
            a.refreshView();
        } else {
            CatchUpLiveActivity a = (CatchUpLiveActivity) activity;
            if (a.isFinishing()) {
                return;
            }
            a.progressDialog.dismiss();
            // Same pattern as mode 0: the adapter and CategoryClickCallback work on a.items, which
            // these channels have just been added to.
            a.items.addAll(items);
            a.liveAdapter = new MixedListAdapter(a.items, new CategoryClickCallback(a));
            a.recyclerView.setAdapter(a.liveAdapter);
            a.refreshView();
        }
    }
}
