/*
 * Holds a final reference to the CatchUpEpgActivity it was built with.
 */
package app.listeners;

import house.play.activity.CatchUpEpgActivity;

public final class CatchUpEpgHolder {
    public final CatchUpEpgActivity activity;

    public CatchUpEpgHolder(CatchUpEpgActivity catchupEPGActivity) {
        this.activity = catchupEPGActivity;
    }
}
