package app.listeners;

import house.play.activity.ExoPlayerActivity;

/** The VOD player behind its episode list. */
public final class PlayerListener {

    public final ExoPlayerActivity activity;

    public PlayerListener(ExoPlayerActivity activity) {
        this.activity = activity;
    }
}
