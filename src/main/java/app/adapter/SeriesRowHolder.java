/*
 * Adds no views or state. It is the base type through which series card clicks are handled by
 * position alone.
 */
package app.adapter;

import android.view.View;

import app.recycler.ItemHolder;

/**
 * A series card; ClickHandler (26) reads only its position. SeriesCardHolder holds the views.
 */
public class SeriesRowHolder extends ItemHolder {

    public SeriesRowHolder(View itemView) {
        super(itemView);
    }
}
