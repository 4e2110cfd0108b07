package tasks;

import android.content.Context;

import java.util.ArrayList;

import interfaces.LoadListener;
import interfaces.TrialListener;
import loader.Content;
import loader.Models;
import network.ApiClient;
import network.ApiParams;
import org.json.JSONObject;
import utils.AsyncTaskBase;

/**
 * Two jobs: finding series by name for the search screen, and asking the panel about the trial
 * account of this device (its answer row carries success, the trial type "1"/"2", and MSG).
 */
public final class SeriesSearchTask extends AsyncTaskBase {

    private final Context context;
    private final String query;
    private final LoadListener searchListener;
    private final TrialListener trialListener;
    private final ApiParams params;
    private ArrayList<Object> series = new ArrayList<>();
    private JSONObject answer;

    public SeriesSearchTask(Context context, String query, LoadListener listener) {
        this.context = context;
        this.query = query;
        this.searchListener = listener;
        this.trialListener = null;
        this.params = null;
    }

    public SeriesSearchTask(TrialListener listener, ApiParams params) {
        this.context = null;
        this.query = null;
        this.searchListener = null;
        this.trialListener = listener;
        this.params = params;
    }

    @Override
    public void onPreExecute() {
        if (trialListener != null) {
            trialListener.onStart();
        } else {
            searchListener.onStart();
        }
    }

    @Override
    public Object doInBackground() {
        try {
            if (trialListener != null) {
                answer = ApiClient.panel(params);
            } else {
                series = Models.map(Content.search(context, "series", query), Models::series);
            }
            return "1";
        } catch (Exception e) {
            return "0";
        }
    }

    @Override
    public void onPostExecute(Object result) {
        String success = (String) result;
        if (trialListener == null) {
            searchListener.onEnd(success, series);
        } else if (answer == null) {
            trialListener.onTrialResult(success, "", "");
        } else {
            trialListener.onTrialResult(success, answer.optString("success"), answer.optString("MSG"));
        }
    }
}
