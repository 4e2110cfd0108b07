/*
 * Handles clicks on the EPG screen, with behaviour fixed by an action code given at construction:
 * code 0 closes the screen, and any other code copies the screen's channel list and selected
 * position into the shared AppConfig state, then opens the live player.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import house.play.activity.EPGTwoActivity;
import house.play.activity.ExoPlayerLiveActivity;

import config.AppConfig;

public final class EpgClickListener implements View.OnClickListener {

    private final int action;
    private final EPGTwoActivity activity;

    public EpgClickListener(EPGTwoActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 is matched explicitly, so every other value, not just 1, takes the play branch.
        switch (action) {
            case 0:
                activity.finish();
                break;
            default:
                // With an empty channel list the click does nothing, so the player is never
                // started without channels.
                if (!activity.liveList.isEmpty()) {
                    AppConfig.channelIndex = activity.selectedPosition;
                    if (!AppConfig.liveList.isEmpty()) {
                        // The shared list is cleared and refilled rather than replaced, so code
                        // holding a reference to AppConfig.liveList sees the new channels, and
                        // channelIndex (set just above) indexes into them.
                        AppConfig.liveList.clear();
                    }
                    AppConfig.liveList.addAll(activity.liveList);
                    activity.startActivity(new Intent(activity, ExoPlayerLiveActivity.class));
                }
                break;
        }
    }
}
