/*
 * The list field carries the job's result from the background step to onPostExecute and starts
 * empty, so a failed job still delivers a non-null list.
 */
package loader;

import java.util.ArrayList;

import utils.AsyncTaskBase;

/**
 * Loads one list off the main thread. The start callback runs first, then the job in the
 * background, then the result callback with "1" and the list, or "0" and an empty list when the
 * job threw (no network, a server error, a refused login, an unreadable answer).
 */
public class ListTask extends AsyncTaskBase {

    /** The background work. */
    public interface Job {
        ArrayList run() throws Exception;
    }

    /** Where the result goes, on the main thread. */
    public interface Result {
        void deliver(String success, ArrayList list);
    }

    private final Runnable onStart;
    private final Job job;
    private final Result result;
    private ArrayList list = new ArrayList<>();

    public ListTask(Runnable onStart, Job job, Result result) {
        this.onStart = onStart;
        this.job = job;
        this.result = result;
    }

    @Override
    public void onPreExecute() {
        onStart.run();
    }

    @Override
    public Object doInBackground() {
        try {
            // If the job throws, list keeps its earlier value, which is the empty list on a first
            // run.
            list = job.run();
            return "1";
        } catch (Exception e) {
            return "0";
        }
    }

    @Override
    public void onPostExecute(Object success) {
        // The cast holds because doInBackground returns only "1" or "0".
        result.deliver((String) success, list);
    }
}
