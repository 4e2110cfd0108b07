/*
 * Holds the poster card views found by id in the row: the clickable card, the poster image, the
 * star layout with its rating text, and the title. MovieCardAdapter mode 0 resizes and fills them
 * on each bind.
 */
package app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.nemosofts.material.ImageHelperView;

import house.play.R;

public final class MovieCardHolder extends app.recycler.ItemHolder {

    public final View card;
    public final ImageHelperView poster;
    public final LinearLayout starLayout;
    public final TextView rating, title;

    public MovieCardHolder(View itemView) {
        super(itemView);
        card = itemView.findViewById(R.id.fd_movie_card);
        poster = itemView.findViewById(R.id.iv_movie);
        starLayout = itemView.findViewById(R.id.ll_card_star);
        rating = itemView.findViewById(R.id.tv_movie_rating);
        title = itemView.findViewById(R.id.tv_movie_title);
    }
}
