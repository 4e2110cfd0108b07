/*
 * A guide entry that adds nothing to ItemEpg; all four values go to its constructor.
 */
package app.items;

import app.model.ItemEpg;

/**
 * A programme of a channel's guide.
 */
public class EpgItem extends ItemEpg {

    public EpgItem(String title, String start, String end, int archive) {
        super(title, start, end, archive);
    }
}
