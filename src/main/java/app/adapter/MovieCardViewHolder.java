/*
 * Looks up a movie card's views and forces the image and the card to a square of the given size.
 * For example, a size of 240 gives both views 240 by 240 pixels, and the image is center-cropped
 * to fill that square.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.nemosofts.material.ImageHelperView;

import house.play.R;

public final class MovieCardViewHolder extends app.recycler.ItemHolder {

    public final ImageHelperView image;
    public final TextView title;
    public final View card;
    public final LinearLayout starContainer;

    public MovieCardViewHolder(View itemView, int size) {
        super(itemView);

        card = itemView.findViewById(R.id.fd_movie_card);
        image = itemView.findViewById(R.id.iv_movie);
        title = itemView.findViewById(R.id.tv_movie_title);
        starContainer = itemView.findViewById(R.id.ll_card_star);

        // A single params object is set on both views, so they get the same size.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setLayoutParams(params);
        card.setLayoutParams(params);
    }
}
