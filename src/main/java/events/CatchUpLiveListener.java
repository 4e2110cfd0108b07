/*
 * Turns a clicked position into a Channel from the activity's item list and starts the catch-up
 * EPG screen with that channel's stream id and name as extras.
 */
package events;

import android.content.Intent;

import callback.ItemClickListener;
import house.play.activity.CatchUpEpgActivity;
import house.play.activity.CatchUpLiveActivity;
import models.Channel;

/** Opens the archive EPG of a catch-up channel once it passed the screen's gate. */
public final class CatchUpLiveListener implements ItemClickListener {

    public final CatchUpLiveActivity activity;

    public CatchUpLiveListener(CatchUpLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // Position indexes the same list the adapter shows. CatchUpTask fills that list with
        // Channel objects on this screen, so the cast holds.
        Channel channel = (Channel) activity.items.get(position);
        Intent intent = new Intent(activity, CatchUpEpgActivity.class);
        intent.putExtra("stream_id", channel.streamId);
        intent.putExtra("stream_name", channel.name);
        activity.startActivity(intent);
    }
}
