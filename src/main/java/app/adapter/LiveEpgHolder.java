/*
 * Caches the four views of a live-channel EPG row (logo, name, clickable container and selection
 * indicator), looked up by id once, so that MediaListAdapter type 0 can fill and highlight them on
 * each bind.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import house.play.R;

public final class LiveEpgHolder extends app.recycler.ItemHolder {

    public final ImageView logo;
    public final TextView name;
    public final RelativeLayout epgContainer;
    public final View liveView;

    public LiveEpgHolder(View view) {
        super(view);
        logo = view.findViewById(R.id.iv_live_logo);
        name = view.findViewById(R.id.tv_live_name);
        epgContainer = view.findViewById(R.id.rl_epg_live);
        liveView = view.findViewById(R.id.vw_live);
    }
}
