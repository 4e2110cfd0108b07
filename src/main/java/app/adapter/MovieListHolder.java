/*
 * Looks up the same five views by the same ids as MovieCardHolder: card, poster, star layout,
 * rating and title. MovieCardAdapter uses it in mode 1 for series and sets the card size on each
 * bind, since this holder takes none.
 */
package app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.nemosofts.material.ImageHelperView;

import house.play.R;

public final class MovieListHolder extends app.recycler.ItemHolder {

    public final View card;
    public final ImageHelperView poster;
    public final LinearLayout starLayout;
    public final TextView rating, title;

    public MovieListHolder(View itemView) {
        super(itemView);
        card = itemView.findViewById(R.id.fd_movie_card);
        poster = itemView.findViewById(R.id.iv_movie);
        starLayout = itemView.findViewById(R.id.ll_card_star);
        rating = itemView.findViewById(R.id.tv_movie_rating);
        title = itemView.findViewById(R.id.tv_movie_title);
    }
}
