/*
 * Passes a loaded list down a chain of default hooks, so an implementor overrides only the one it
 * needs: onResult calls onItemsLoaded, which calls loadPoster, whose default does nothing.
 */
package listeners;

import java.util.ArrayList;

import item.ContentItem;

/**
 * A list loaded from the panel for a themed home (banners, posters). Tasks call onResult (from
 * callback.ListCallback); it reaches onItemsLoaded or loadPoster, whichever the home overrides.
 */
public interface ListCallback extends callback.ListCallback {

    @Override
    default void onResult(String success, ArrayList list) {
        onItemsLoaded(success, list);
    }

    default void onItemsLoaded(String success, ArrayList items) {
        // The raw list goes on unchecked, so its items must really be ContentItem when read as
        // such.
        loadPoster(success, items);
    }

    default void loadPoster(String success, ArrayList<ContentItem> list) {
    }
}
