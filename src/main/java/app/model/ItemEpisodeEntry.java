/*
 * Passes all eight values unchanged to ItemEpisode and adds no state, so an entry reads exactly
 * like the episode it was built from.
 */
package app.model;

/**
 * An episode as EpisodeListAdapter lists it; a click is matched by id.
 */
public class ItemEpisodeEntry extends ItemEpisode {

    public ItemEpisodeEntry(String id, String title, String containerExtension, String categoryId,
                            String plot, String rating, String duration, String cover) {
        super(id, title, containerExtension, categoryId, plot, rating, duration, cover);
    }
}
