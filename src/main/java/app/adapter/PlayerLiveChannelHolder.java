/*
 * Carries the number, logo, name and container views of a live channel row. The constructor only
 * passes the view up, so every field must be assigned before a bind touches it.
 */
package app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.nemosofts.material.ImageHelperView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The fields stay null after construction. MediaListAdapter.onCreateViewHolder assigns them for
 * its live channel rows.
 */
public final class PlayerLiveChannelHolder extends app.recycler.ItemHolder {

    public TextView number;
    public ImageHelperView logo;
    public TextView name;
    public LinearLayout channelsLayout;

    public PlayerLiveChannelHolder(View view) {
        super(view);
    }
}
