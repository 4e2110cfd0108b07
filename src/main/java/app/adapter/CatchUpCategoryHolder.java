/*
 * Adds no views to ItemHolder. It only gives the catch-up tab rows their own type; ClickHandler
 * uses just the holder's position.
 */
package app.adapter;

import android.view.View;

import app.recycler.ItemHolder;

/**
 * An EPG tab of the catch-up screen; ClickHandler (28) reads only its position. MediaListAdapter's
 * tab row, SeasonViewHolder, is one.
 */
public class CatchUpCategoryHolder extends ItemHolder {

    public CatchUpCategoryHolder(View itemView) {
        super(itemView);
    }
}
