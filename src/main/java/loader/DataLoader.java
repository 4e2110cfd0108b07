/*
 * Runs Content.categoryList in the background between the listener's onStart and onEnd; a throw
 * gives "0" and an empty list.
 */
package loader;

import android.content.Context;

import app.callback.LoadListener;
import model.CategoryItem;

/** The live TV screen's categories: type 1 from the server, type 4 the playlist's live groups. */
public final class DataLoader extends ListTask {

    public DataLoader(Context context, int type, LoadListener listener) {
        super(listener::onStart, () -> Content.categoryList(context, type, CategoryItem::new), listener::onEnd);
    }
}
