/*
 * Starts episode playback when an episode is picked on the series details screen. The filtered
 * episode list and the picked position are copied into the shared player queue, then the player
 * opens in "episodes" mode.
 */
package app.listeners;

import android.content.Intent;

import cache.PlayerQueue;
import house.play.activity.DetailsSeriesActivity;
import house.play.activity.ExoPlayerActivity;
import interfaces.SelectListener;

public final class SeriesEpisodeSelectListener implements SelectListener {

    public final DetailsSeriesActivity activity;

    public SeriesEpisodeSelectListener(DetailsSeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(int position) {
        DetailsSeriesActivity active = this.activity;
        // With no filtered episodes the position has nothing to point at, so the queue is left as
        // it was and no player opens.
        if (active.filteredEpisodes.isEmpty()) {
            return;
        }
        PlayerQueue.episodePosition = position;
        if (!PlayerQueue.episodeList.isEmpty()) {
            PlayerQueue.episodeList.clear();
        }
        PlayerQueue.episodeList.addAll(active.filteredEpisodes);

        Intent intent = new Intent(active, ExoPlayerActivity.class);
        intent.putExtra("player_type", "episodes");
        active.startActivity(intent);
    }
}
