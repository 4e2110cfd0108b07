package tasks;

import android.content.Context;

import interfaces.AddListListener;
import interfaces.ProgressListener;
import loader.RefreshTask;

/** A home screen's content refresh (see RefreshTask), answered through onComplete. */
public final class LoadMediaTask extends RefreshTask {

    public <C extends AddListListener & ProgressListener> LoadMediaTask(Context context, C callback, int type) {
        super(context, type, callback::onStart, callback::onComplete);
    }
}
