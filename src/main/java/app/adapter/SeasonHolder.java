/*
 * Finds the season row's name text and clickable container once, at construction. The binding
 * adapter sets title and attaches its listener to row.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import house.play.R;

import app.recycler.ItemHolder;

/**
 * A season row of row_seasons_list: the season name and its clickable row.
 */
public class SeasonHolder extends ItemHolder {

    public final TextView title;
    public final View row;

    public SeasonHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.tv_season_name);
        row = itemView.findViewById(R.id.rl_season);
    }
}
