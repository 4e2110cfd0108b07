/*
 * Calls the panel once in the background and reports to a StatusListener: onStart from
 * onPreExecute, then showResult with the outcome.
 */
package app.task;

import app.interfaces.StatusListener;
import network.ApiClient;
import network.ApiParams;
import org.json.JSONObject;
import utils.AsyncTaskBase;

/**
 * Sends one panel request (a report) and shows its answer: status "1" when the panel answered,
 * with the answer row's success as flag and its MSG as message.
 */
public final class SeriesSearchTask extends AsyncTaskBase {

    private final StatusListener listener;
    private final ApiParams params;
    /**
     * Stays null when ApiClient.panel throws, so both reported fields then become empty text.
     */
    private JSONObject answer;

    public SeriesSearchTask(StatusListener listener, ApiParams params) {
        this.listener = listener;
        this.params = params;
    }

    @Override
    public void onPreExecute() {
        listener.onStart();
    }

    @Override
    public Object doInBackground() {
        try {
            answer = ApiClient.panel(params);
            return "1";
        } catch (Exception e) {
            // Any exception is reported as "0" instead of ending the task.
            return "0";
        }
    }

    @Override
    public void onPostExecute(Object result) {
        // optString gives "" for a missing key, so a reply without success or MSG shows empty
        // text.
        listener.showResult((String) result, answer == null ? "" : answer.optString("success"),
                answer == null ? "" : answer.optString("MSG"));
    }
}
