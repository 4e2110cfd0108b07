/*
 * One-method callback; the position is the tapped list row, which ControlsListener compares with
 * the current episode index.
 */
package listeners;

/** An episode of the player's episode list (MediaListAdapter episodes) was tapped. */
public interface EpisodeClickListener {
    void onEpisodeClick(int position);
}
