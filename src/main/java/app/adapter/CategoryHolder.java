/*
 * Caches a category row's title text, icon and container layout, each found once by id in the
 * inflated row, so binding code can reach them without searching again.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import house.play.R;

public final class CategoryHolder extends app.recycler.ItemHolder {

    public final TextView title;
    public final ImageView icon;
    public final RelativeLayout row;

    public CategoryHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.tv_cat);
        icon = itemView.findViewById(R.id.iv_catch_up);
        row = itemView.findViewById(R.id.rl_cat);
    }
}
