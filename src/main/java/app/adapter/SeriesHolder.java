/*
 * Adds no views or state to ItemHolder; a click handler needs nothing from it but its position.
 */
package app.adapter;

import android.view.View;

import app.recycler.ItemHolder;

/**
 * A series card of a nested home row; ClickHandler (7) reads only its position.
 */
public class SeriesHolder extends ItemHolder {

    public SeriesHolder(View itemView) {
        super(itemView);
    }
}
