/*
 * Single-method callback; an implementation must handle -1 as meaning no matching episode.
 */
package app.adapter;

/**
 * Told which episode of EpisodeListAdapter was clicked, or -1 when its id is not in the list.
 */
public interface OnEpisodeClickListener {

    void onEpisodeClick(int position);
}
