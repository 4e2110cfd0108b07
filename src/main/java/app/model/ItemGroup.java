/*
 * Holds only the label of a single-choice row, fixed at construction.
 */
package app.model;

import java.io.Serializable;

/**
 * A named choice of a single-choice list. The lists create them as app.models.RadioItem.
 */
public class ItemGroup implements Serializable {

    public final String name;

    public ItemGroup(String name) {
        this.name = name;
    }
}
