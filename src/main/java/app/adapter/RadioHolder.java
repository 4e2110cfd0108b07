/*
 * Looks up the station row's logo, name and clickable container once, at construction.
 * RadioAdapter loads the logo into logo, writes the name and attaches its ClickHandler to layout.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import house.play.R;

import app.recycler.ItemHolder;

/**
 * A station row of row_radio: logo, name and the clickable row.
 */
public class RadioHolder extends ItemHolder {

    public final ImageView logo;
    public final TextView name;
    public final View layout;

    public RadioHolder(View itemView) {
        super(itemView);
        logo = itemView.findViewById(R.id.iv_live_logo);
        name = itemView.findViewById(R.id.tv_live_name);
        layout = itemView.findViewById(R.id.ll_radio);
    }
}
