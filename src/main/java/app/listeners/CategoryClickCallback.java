/*
 * Forwards a row tap on the catch-up channels list to the screen's presenter, passing the row
 * position unchanged.
 */
package app.listeners;

import house.play.activity.CatchUpLiveActivity;
import listeners.RowClickListener;

/** A tapped catch-up channel goes through the screen's gate. */
public final class CategoryClickCallback implements RowClickListener {

    public final CatchUpLiveActivity owner;

    public CategoryClickCallback(CatchUpLiveActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(int position) {
        owner.presenter.select(position);
    }
}
