/*
 * Hands stream id, name and logo to ItemLive. It keeps two final copies, id and imageUrl, set from
 * the same arguments so each always matches its source value.
 */
package models;

import item.ItemLive;

/**
 * A live channel. Loaders and the database create channels as this class.
 */
public class Channel extends ItemLive {

    /**
     * The same value as streamId; RowClickListener reads it under this name.
     */
    public final String id;
    /**
     * The same value as logo; ChannelListAdapter reads it under this name.
     */
    public final String imageUrl;

    public Channel(String streamId, String name, String logo) {
        super(streamId, name, logo);
        this.id = streamId;
        this.imageUrl = logo;
    }
}
