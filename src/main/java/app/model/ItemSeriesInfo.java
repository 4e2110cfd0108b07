/*
 * Holds only the series name, fixed at construction.
 */
package app.model;

import java.io.Serializable;

/**
 * The info block of a series as the details screen shows it.
 */
public class ItemSeriesInfo implements Serializable {

    public final String name;

    public ItemSeriesInfo(String name) {
        this.name = name;
    }
}
