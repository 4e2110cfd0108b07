/*
 * Holds a checkbox row's label, check icon and surrounding layout, found once when the holder is
 * made; ActionClickListener swaps the icon between the checked and blank drawables.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import house.play.R;

public final class CheckboxViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public final RelativeLayout row;
    public final ImageView checkbox;
    public final TextView label;


    public CheckboxViewHolder(View view) {
        super(view);

        label = view.findViewById(R.id.tv_checkbox);
        checkbox = view.findViewById(R.id.iv_checkbox);
        row = view.findViewById(R.id.rl_checkbox);
    }

}
