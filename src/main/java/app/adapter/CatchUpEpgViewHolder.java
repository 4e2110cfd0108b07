/*
 * Finds the four programme views in row_catch_up_epg once, when the holder is created, and keeps
 * them in final fields. CatchUpEpgAdapter fills them on every bind, and it resets the play mark's
 * visibility and the row's click each time.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import house.play.R;

import app.recycler.ItemHolder;

/**
 * A programme row of row_catch_up_epg: title, start-end time, the replay mark and the row.
 */
public class CatchUpEpgViewHolder extends ItemHolder {

    public final TextView title;
    public final TextView time;
    public final ImageView play;
    public final View row;

    public CatchUpEpgViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.tv_epg_title);
        time = itemView.findViewById(R.id.tv_epg_time);
        play = itemView.findViewById(R.id.iv_play);
        row = itemView.findViewById(R.id.rl_epg);
    }
}
