/*
 * Base for background server requests. onPreExecute notifies the listener, doInBackground sends
 * the request body through ApiClient.xtream and lets the subclass parse the answer, and
 * onPostExecute hands the listener the stored list. Keeping the list in a field lets the final
 * step read what the background step produced.
 */
package task;

import android.content.Context;

import java.util.ArrayList;

import interfaces.InfoLoadListener;
import network.ApiClient;
import okhttp3.RequestBody;
import org.json.JSONException;
import org.json.JSONObject;
import utils.AsyncTaskBase;

/**
 * One Xtream request of a details or player screen: the listener is told onStart, then gets
 * the parsed answer through onEnd(list); a failed request gives an empty list.
 */
public abstract class InfoTask extends AsyncTaskBase {

    private final Context context;
    private final InfoLoadListener callback;
    private final RequestBody request;
    /**
     * Starts as an empty list, so onEnd never receives null.
     */
    private ArrayList<Object> list = new ArrayList<>();

    protected InfoTask(Context context, InfoLoadListener callback, RequestBody request) {
        this.context = context;
        this.callback = callback;
        this.request = request;
    }

    /** The answer as the screen's list. */
    protected abstract ArrayList<Object> parse(String answer) throws Exception;

    /** The answer object alone in a list, or an empty list when it lacks key. */
    static ArrayList<Object> withKey(String answer, String key) throws JSONException {
        // Example: with key "info", the answer {"info":{...}} gives a list holding the whole
        // answer object, and an answer without "info" gives an empty list. Invalid JSON throws.
        JSONObject o = new JSONObject(answer);
        ArrayList<Object> list = new ArrayList<>();
        if (o.has(key)) {
            list.add(o);
        }
        return list;
    }

    @Override
    public void onPreExecute() {
        callback.onStart();
    }

    @Override
    public Object doInBackground() {
        try {
            list = parse(ApiClient.xtream(context, request));
        } catch (Exception e) {
            // Any exception, from the network or from parsing, is replaced by an empty list. The
            // listener therefore cannot tell a failed request from an empty answer.
            list = new ArrayList<>();
        }
        return list;
    }

    @Override
    public void onPostExecute(Object result) {
        callback.onEnd(list);
    }
}
