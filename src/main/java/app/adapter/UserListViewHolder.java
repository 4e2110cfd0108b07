/*
 * Holds a user row's name, logo text and subtitle, its color background image, and its background
 * and list layouts. ItemLongClickListener and PositionClickListener read the row's current binding
 * position from it.
 */
package app.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.nemosofts.material.ImageHelperView;

import house.play.R;

public final class UserListViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public final RelativeLayout bgLayout, listLayout;
    public final ImageHelperView background;
    public final TextView name, logo, subtitle;

    public UserListViewHolder(View view) {
        super(view);

        name = view.findViewById(R.id.tv_users_list);
        logo = view.findViewById(R.id.tv_users_logo);
        subtitle = view.findViewById(R.id.tv_users_list_sub);
        background = view.findViewById(R.id.iv_color_bg);
        bgLayout = view.findViewById(R.id.rl_users_bg);
        listLayout = view.findViewById(R.id.rl_users_list);
    }
}
