/*
 * Picks the fallback by mode. Only mode 19 does anything: it sets the horizontal placeholder on
 * the episode row's image. Every other mode returns without changing the row.
 */
package app.actions;

import app.adapter.EpisodeViewHolder;
import house.play.R;

/**
 * Runs when a row's image cannot be shown: the URL is empty or the load failed (it is the
 * onError action of the row's image callback). Mode 19 is the EpisodesAdapter row, whose image
 * gets the horizontal placeholder.
 */
public final class ImageFallback implements Runnable {

    public final int mode;
    /** The adapter that built the row. */
    public final Object owner;
    /** The row's view holder. */
    public final Object holder;

    public ImageFallback(int mode, Object owner, Object holder) {
        this.mode = mode;
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void run() {
        switch (mode) {
            case 19:
                ((EpisodeViewHolder) holder).image.setImageResource(R.drawable.placeholder_horizontal);
                break;
            default:
                break;
        }
    }
}
