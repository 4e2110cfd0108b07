/*
 * Wraps a movie card view and adds no fields or lookups of its own.
 */
package app.adapter;

import android.view.View;

import app.recycler.ItemHolder;

/**
 * A movie card; ClickHandler (19) reads only its position.
 */
public class MovieRowHolder extends ItemHolder {

    public MovieRowHolder(View itemView) {
        super(itemView);
    }
}
