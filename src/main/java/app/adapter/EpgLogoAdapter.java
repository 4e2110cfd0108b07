/*
 * Binds a list of Channel items to rows that show each channel's name and logo. The title is set
 * before any image work, so it still appears when the logo fails.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import house.play.R;
import models.Channel;
import app.ui.ViewInflater;
import utils.AppUtils;

import java.util.List;
import java.util.Random;

public final class EpgLogoAdapter extends RecyclerView.Adapter {

    public final List items;

    public EpgLogoAdapter(List epgReceiverItems) {
        this.items = epgReceiverItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.row_epg_logo, parent, false);
        MovieHolder vh = new MovieHolder(view);
        // The MovieHolder's image and title fields are filled in here, after it is made, so they
        // point at this layout's views.
        vh.image = view.findViewById(R.id.iv_epg_logo);
        vh.title = view.findViewById(R.id.iv_epg_title);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MovieHolder myHolder = (MovieHolder) holder;
        final Channel item = (Channel) items.get(position);

        TextView title = myHolder.title;
        title.setText(item.name);

        // Any exception while loading is caught, so a bad logo leaves the row with just its title.
        try {
            String logoUrl = item.logo;
            // A null or empty logo URL shows the loading drawable at once. Otherwise Picasso loads
            // the URL at 300 by 300 pixels, center-cropped, with a plain color both while loading
            // and on error.
            if (logoUrl != null && !logoUrl.isEmpty()) {
                com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(logoUrl);
                request.resize(300, 300);
                request.centerCrop();
                request.placeholder(R.color.bg_color_load);
                request.error(R.color.bg_color_load);
                request.into(myHolder.image, null);
            } else {
                myHolder.image.setImageResource(R.drawable.bg_card_item_load);
            }

        } catch (Exception e) {
            Random random = AppUtils.random;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
