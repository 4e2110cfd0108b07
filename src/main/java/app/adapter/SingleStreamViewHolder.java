/*
 * Holds a single-stream row's name and URL labels, its color background image and its list layout.
 * ItemClickListener's mode 0 and ItemLongClickListener's default mode cast their holder to this
 * type.
 */
package app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.nemosofts.material.ImageHelperView;

import house.play.R;

public final class SingleStreamViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public final LinearLayout list;
    public final TextView name, url;
    public final ImageHelperView background;


    public SingleStreamViewHolder(View view) {
        super(view);

        name = view.findViewById(R.id.tv_any_name);
        url = view.findViewById(R.id.tv_video_url);
        background = view.findViewById(R.id.iv_color_bg);
        list = view.findViewById(R.id.ll_single_list);
    }
}
