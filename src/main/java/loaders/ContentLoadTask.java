/*
 * Binds RefreshTask's start and done callbacks to one object that must implement both listener
 * interfaces. onAddResult then receives the "1" or "0" status and an empty message.
 */
package loaders;

import android.content.Context;

import listeners.AddListListener;
import listeners.ProgressListener;
import loader.RefreshTask;

/** A home screen's content refresh (see RefreshTask), answered through onAddResult. */
public final class ContentLoadTask extends RefreshTask {

    public <C extends AddListListener & ProgressListener> ContentLoadTask(Context context, C callback, int type) {
        super(context, type, callback::onStart, callback::onAddResult);
    }
}
