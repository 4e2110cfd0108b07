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
        // Each action maps to one of the four player slots with its own state, view, ids and flag.
        // Any value above 2 means slot 4.
        switch (action) {
            case 0:
                activity.setupPlayer(activity.slot1, activity.state1,
                        activity.view1, R.id.vw_player_one,
                        R.id.player_one, activity.flag1);
                break;
            case 1:
                activity.setupPlayer(activity.slot2, activity.state2,
                        activity.view2, R.id.vw_player_tow,
                        R.id.player_tow, activity.flag2);
                break;
            case 2:
                activity.setupPlayer(activity.slot3, activity.state3,
                        activity.view3, R.id.vw_player_three,
                        R.id.player_three, activity.flag3);
                break;
            default:
                activity.setupPlayer(activity.slot4, activity.state4,
                        activity.view4, R.id.vw_player_four,
                        R.id.player_four, activity.flag4);
                break;
        }
        // Returning true consumes the long press, so no click fires after it.
        return true;
    }
}
