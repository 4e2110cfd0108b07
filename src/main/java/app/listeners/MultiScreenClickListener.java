/*
 * Handles clicks on the multi-screen mode buttons: actions 0 to 3 call setScreenMode with 1 to 4,
 * and 4 to 6 call setLayoutMode with 1 to 3. Any other action, 7 included, selects layout mode 4.
 */
package app.listeners;

import android.view.View;

import house.play.activity.MultipleScreenActivity;

public final class MultiScreenClickListener implements View.OnClickListener {

    public final MultipleScreenActivity activity;
    public final int action;

    public MultiScreenClickListener(MultipleScreenActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: activity.setScreenMode(1); break;
            case 1: activity.setScreenMode(2); break;
            case 2: activity.setScreenMode(3); break;
            case 3: activity.setScreenMode(4); break;
            case 4: activity.setLayoutMode(1); break;
            case 5: activity.setLayoutMode(2); break;
            case 6: activity.setLayoutMode(3); break;
            default: activity.setLayoutMode(4); break;
        }
    }
}
