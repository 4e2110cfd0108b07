/*
 * Wraps Content.refresh in an AsyncTaskBase. onPreExecute fires the start callback, doInBackground
 * runs the refresh and turns its outcome into a status string, and onPostExecute passes that
 * string on. onDone therefore sees exactly what doInBackground returned.
 */
package loader;

import android.content.Context;

import java.util.function.BiConsumer;

import utils.AsyncTaskBase;

/**
 * A home screen's content refresh: downloads and stores content type 0 (live), 1 (movies) or 2
 * (series) (see Content.refresh), then reports "1" (loaded) or "0" (failed) with a message.
 */
public class RefreshTask extends AsyncTaskBase {

    private final Context context;
    private final int type;
    private final Runnable onStart;
    private final BiConsumer<String, String> onDone;

    public RefreshTask(Context context, int type, Runnable onStart, BiConsumer<String, String> onDone) {
        this.context = context;
        this.type = type;
        this.onStart = onStart;
        this.onDone = onDone;
    }

    @Override
    public void onPreExecute() {
        onStart.run();
    }

    @Override
    public Object doInBackground() {
        // Any exception from the refresh becomes "0", not only network failures, and nothing is
        // rethrown.
        try {
            Content.refresh(context, type);
            return "1";
        } catch (Exception e) {
            return "0";
        }
    }

    @Override
    public void onPostExecute(Object success) {
        // The cast holds because doInBackground returns only "1" or "0". The message argument is
        // always empty here.
        onDone.accept((String) success, "");
    }
}
