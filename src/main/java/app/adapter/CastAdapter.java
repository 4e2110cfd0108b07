/*
 * Passes everything to SimpleListAdapter. The mode the caller passes, 1 for the cast list, decides
 * the binding.
 */
package app.adapter;

import java.util.ArrayList;

/**
 * The cast list of the movie details screen (SimpleListAdapter mode 1).
 */
public class CastAdapter extends SimpleListAdapter {

    public CastAdapter(ArrayList items, Object listener, int mode) {
        super(items, listener, mode);
    }
}
