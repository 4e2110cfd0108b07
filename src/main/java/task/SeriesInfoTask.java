package task;

import android.content.Context;

import java.util.ArrayList;

import interfaces.InfoLoadListener;
import okhttp3.RequestBody;
import org.json.JSONException;

/**
 * get_series_info of one series: the list holds the answer object ({info, seasons, episodes});
 * an answer without episodes gives an empty list.
 */
public final class SeriesInfoTask extends InfoTask {

    public SeriesInfoTask(Context context, InfoLoadListener callback, RequestBody request) {
        super(context, callback, request);
    }

    @Override
    protected ArrayList<Object> parse(String answer) throws JSONException {
        return InfoTask.withKey(answer, "episodes");
    }
}
