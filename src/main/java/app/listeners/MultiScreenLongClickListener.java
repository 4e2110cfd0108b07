/*
 * Handles long clicks in the multi-screen activity by preparing one player slot through
 * setupPlayer, passing that slot's holder, add button, player view, two view ids and the flag that
 * tells whether it already has a channel. Returning true marks the long click as handled, so
 * Android fires no plain click for the same press.
 */
package app.listeners;

import android.view.View;

import house.play.R;
import house.play.activity.MultipleScreenActivity;

public final class MultiScreenLongClickListener implements View.OnLongClickListener {

    public final MultipleScreenActivity activity;
    public final int action;

    public MultiScreenLongClickListener(MultipleScreenActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        // Each action maps to one of the four player slots with its own add button, view, ids and flag.
        // Any value above 2 means slot 4.
        switch (action) {
            case 0:
                // Fields are read when the long click happens, so setupPlayer sees the current
                // hasChannelOne value, not the one held when the listener was built.
                activity.setupPlayer(activity.slot1, activity.addButtonOne,
                        activity.playerViewOne, R.id.vw_player_one,
                        R.id.player_one, activity.hasChannelOne);
                break;
            case 1:
                activity.setupPlayer(activity.slot2, activity.addButtonTwo,
                        activity.playerViewTwo, R.id.vw_player_tow,
                        R.id.player_tow, activity.hasChannelTwo);
                break;
            case 2:
                activity.setupPlayer(activity.slot3, activity.addButtonThree,
                        activity.playerViewThree, R.id.vw_player_three,
                        R.id.player_three, activity.hasChannelThree);
                break;
            default:
                activity.setupPlayer(activity.slot4, activity.addButtonFour,
                        activity.playerViewFour, R.id.vw_player_four,
                        R.id.player_four, activity.hasChannelFour);
                break;
        }
        return true;
    }
}
