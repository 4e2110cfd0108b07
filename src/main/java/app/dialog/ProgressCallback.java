/*
 * A Picasso callback that hides the given spinner whichever outcome Picasso reports, so the
 * spinner does not outlast the load.
 */
package app.dialog;

import android.view.View;
import android.widget.ProgressBar;

import com.squareup.picasso.Callback;

/** Hides the spinner of an image once the image has loaded or failed. */
public final class ProgressCallback implements Callback {

    public final ProgressBar progressBar;
    public final int mode;

    public ProgressCallback(ProgressBar progressBar, int mode) {
        this.progressBar = progressBar;
        this.mode = mode;
    }

    @Override
    public void onSuccess() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError(Exception e) {
        progressBar.setVisibility(View.GONE);
    }
}
