/*
 * Adds the season name label and the row layout of a season row to CatchUpCategoryHolder, found
 * once when the holder is made.
 */
package app.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import house.play.R;

public final class SeasonViewHolder extends CatchUpCategoryHolder {

    public final RelativeLayout layout;
    public final TextView name;

    public SeasonViewHolder(View view) {
        super(view);

        name = view.findViewById(R.id.tv_season_name);
        layout = view.findViewById(R.id.rl_season);
    }
}
