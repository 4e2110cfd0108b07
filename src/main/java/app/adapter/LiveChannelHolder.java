/*
 * Caches the views of a live list row: the name and URL texts, a background image and the row's
 * linear layout. Each is found once by id in the inflated view for later binding.
 */
package app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.nemosofts.material.ImageHelperView;

import house.play.R;

public final class LiveChannelHolder extends app.recycler.ItemHolder {

    public final TextView name, url;
    public final ImageHelperView bgImage;
    public final LinearLayout listLayout;

    public LiveChannelHolder(View itemView) {
        super(itemView);
        name = itemView.findViewById(R.id.tv_any_name);
        url = itemView.findViewById(R.id.tv_video_url);
        bgImage = itemView.findViewById(R.id.iv_color_bg);
        listLayout = itemView.findViewById(R.id.ll_single_list);
    }
}
