/*
 * Wraps Content.categoryList in a ListTask. The listener's onStart runs first, each row is built
 * with CategoryItem::new as its factory, and onEnd receives the outcome; load starts the task.
 */
package app.loader;

import android.content.Context;

import app.callback.LoadListener;
import model.CategoryItem;
import loader.Content;
import loader.ListTask;

/** The series screen's categories (list types as in Content.categoryList, 3 = series). */
public final class PlaylistLoader extends ListTask {

    public PlaylistLoader(Context context, int type, LoadListener listener) {
        super(listener::onStart, () -> Content.categoryList(context, type, CategoryItem::new), listener::onEnd);
    }

    /** Starts the load. */
    public void load() {
        execute();
    }
}
