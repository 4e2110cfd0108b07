/*
 * Refreshes three kinds of content inside a progress dialog, then reports how it went. The dialog
 * is created on the calling thread, shown in onPreExecute and dismissed in onPostExecute. The
 * refresh itself runs in doInBackground. On success the activity is recreated so its screens are
 * built again from the refreshed content; on failure only a toast is shown.
 */
package app.data;

import android.app.Activity;
import android.widget.Toast;

import androidx.nemosofts.material.ProgressDialog;

import house.play.R;
import loader.Content;
import utils.AsyncTaskBase;

/**
 * "Reload data" of a home screen's menu: live TV, movies and series are downloaded again, under
 * a progress dialog, and the screen is rebuilt to show them.
 */
public final class DataReloader {

    public final Activity activity;

    public DataReloader(Activity activity) {
        this.activity = activity;
    }

    public void reload() {
        ProgressDialog dialog = new ProgressDialog(activity);
        new AsyncTaskBase() {
            @Override
            public void onPreExecute() {
                dialog.show();
            }

            @Override
            public Object doInBackground() {
                try {
                    // Types 0, 1 and 2 are refreshed in that order. The first one that throws ends
                    // the loop, so the types after it are not refreshed and the result is FALSE.
                    for (int type = 0; type < 3; type++) {
                        Content.refresh(activity, type);
                    }
                    return Boolean.TRUE;
                } catch (Exception e) {
                    return Boolean.FALSE;
                }
            }

            @Override
            public void onPostExecute(Object loaded) {
                // A finishing activity is left alone: it gets no toast and no recreate.
                if (activity.isFinishing()) {
                    return;
                }
                dialog.dismiss();
                // Boolean.TRUE.equals also treats a null result as a failure.
                if (Boolean.TRUE.equals(loaded)) {
                    Toast.makeText(activity, R.string.added_success, Toast.LENGTH_SHORT).show();
                    activity.recreate();
                } else {
                    Toast.makeText(activity, R.string.err_server_not_connected, Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }
}
