/*
 * Looks up the card, poster, star row, rating and title of a series card. At construction it
 * forces the poster and the card to a fixed width by height in pixels, so every card built with
 * the same arguments has the same size.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.nemosofts.material.ImageHelperView;

import house.play.R;

/**
 * A series card of row_list_movie whose poster and card take the given size.
 */
public class SeriesCardHolder extends SeriesRowHolder {

    public final View card;
    public final ImageHelperView poster;
    public final LinearLayout starLayout;
    public final TextView rating, title;

    public SeriesCardHolder(View itemView, int width, int height) {
        super(itemView);
        card = itemView.findViewById(R.id.fd_movie_card);
        poster = itemView.findViewById(R.id.iv_movie);
        starLayout = itemView.findViewById(R.id.ll_card_star);
        rating = itemView.findViewById(R.id.tv_movie_rating);
        title = itemView.findViewById(R.id.tv_movie_title);
        // One params object sizes both the poster and the card.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        // The poster fills its fixed box and overflow is cut off. For example, a 2:3 poster in a
        // 300 by 300 box loses strips at its top and bottom.
        poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
        poster.setLayoutParams(params);
        card.setLayoutParams(params);
    }
}
