/*
 * Holds one guide programme as the raw strings and flag the server sends; nothing is decoded or
 * parsed as a date here.
 */
package app.model;

import java.io.Serializable;

/**
 * A programme of a channel's guide. Loaders create them as app.items.EpgItem.
 */
public class ItemEpg implements Serializable {

    /**
     * The title, Base64-encoded as the server sends it.
     */
    public final String title;
    /**
     * Start and end as "yyyy-MM-dd HH:mm:ss".
     */
    public final String start;
    /**
     * Uses the same format as start; because that format is fixed-width with the largest unit
     * first, text order of these strings matches time order.
     */
    public final String end;
    /**
     * 1 when the programme can be replayed from the archive.
     */
    public final int archive;

    public ItemEpg(String title, String start, String end, int archive) {
        this.title = title;
        this.start = start;
        this.end = end;
        this.archive = archive;
    }
}
