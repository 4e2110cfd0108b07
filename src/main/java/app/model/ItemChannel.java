/*
 * Holds a live channel's stream id, name and logo, all fixed once built; screens read them
 * directly as public fields.
 */
package app.model;

import java.io.Serializable;

/**
 * A live channel (stream). Loaders create channels as models.Channel, which extends this class
 * through item.ItemLive, so a channel can be read under every name the screens use.
 */
public class ItemChannel implements Serializable {

    /**
     * Kept as text, so lookups must compare it with equals rather than ==.
     */
    public final String streamId;
    public final String name;
    /**
     * The channel logo URL; may be empty.
     */
    public final String logo;

    public ItemChannel(String streamId, String name, String logo) {
        this.streamId = streamId;
        this.name = name;
        this.logo = logo;
    }
}
