/*
 * Finds the icon, title and clickable container of row_option once, at construction. MenuAdapter
 * and SimpleListAdapter bind text and icons into these fields and attach their click listeners to
 * layout.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import house.play.R;

import app.recycler.ItemHolder;

/**
 * An icon-and-title row of row_option, shared by the clear-data and select-player lists.
 */
public class OptionHolder extends ItemHolder {

    public final ImageView icon;
    public final TextView title;
    public final View layout;

    public OptionHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.iv_option);
        title = itemView.findViewById(R.id.tv_option);
        layout = itemView.findViewById(R.id.ll_option);
    }
}
