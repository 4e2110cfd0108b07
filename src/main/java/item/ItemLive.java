/*
 * Thin subclass of ItemChannel that forwards the stream id, name and logo to its constructor.
 */
package item;

import app.model.ItemChannel;

/**
 * A live channel as the search results read it.
 */
public class ItemLive extends ItemChannel {

    public ItemLive(String streamId, String name, String logo) {
        super(streamId, name, logo);
    }
}
