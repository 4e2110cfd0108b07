/*
 * Adds a numeric id to ItemGroup and passes the label to it as name, so name and title hold the
 * same text.
 */
package app.models;

import app.model.ItemGroup;

/**
 * A row of ChannelListAdapter's radio list: an id and its label.
 */
public class RadioItem extends ItemGroup {

    public final int id;
    /**
     * The same value as name; ChannelListAdapter reads it under this name.
     */
    public final String title;

    public RadioItem(int id, String title) {
        super(title);
        this.id = id;
        this.title = title;
    }
}
