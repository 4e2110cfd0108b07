package task;

import android.content.Context;

import java.util.ArrayList;

import interfaces.InfoLoadListener;
import okhttp3.RequestBody;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * get_vod_info of one movie: the list holds the answer object ({info, movie_data}); an answer
 * without info (unknown movie, refused login) gives an empty list.
 */
public final class MovieInfoTask extends InfoTask {

    public MovieInfoTask(Context context, InfoLoadListener callback, RequestBody request) {
        super(context, callback, request);
    }

    @Override
    protected ArrayList<Object> parse(String answer) throws JSONException {
        return InfoTask.withKey(answer, "info");
    }
}
