/*
 * Builds a fresh RowClickListener from the same adapter, position and mode on every click and
 * hands it the clicked view. This class therefore keeps no click state of its own.
 */
package app.adapter;

import android.view.View;

/**
 * The row click of MixedListAdapter's channel (0) and local video (3) lists. The work is
 * RowClickListener's, which handles these two modes.
 */
public final class ItemPositionClickListener implements View.OnClickListener {

    public final MixedListAdapter adapter;
    /**
     * Fixed when the listener is made, so it is the position the row had at bind time.
     */
    public final int position;
    public final int mode;

    public ItemPositionClickListener(MixedListAdapter adapter, int position, int mode) {
        this.adapter = adapter;
        this.position = position;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        new RowClickListener(adapter, position, mode).onClick(view);
    }
}
