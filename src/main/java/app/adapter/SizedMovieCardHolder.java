/*
 * Movie card holder that looks up the card and the poster, gives both the same fixed size and crop
 * scaling, then finds the star row, rating and title. All lookups happen once, at construction, so
 * a bind only fills them. It extends RecyclerView.ViewHolder directly, so unlike SeriesCardHolder
 * it is not an ItemHolder.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.nemosofts.material.ImageHelperView;
import androidx.recyclerview.widget.RecyclerView;

import house.play.R;

public final class SizedMovieCardHolder extends RecyclerView.ViewHolder {

    public final View cardView;
    public final ImageHelperView poster;
    public final TextView titleText;
    public final LinearLayout starsLayout;
    public final TextView rating;

    /**
     * Movie card holder whose poster and card take the given size.
     *
     * @param screenWidth  width of the poster and the card
     * @param posterHeight height of the poster and the card
     */
    public SizedMovieCardHolder(final View itemView, final int screenWidth, final int posterHeight) {
        super(itemView);

        cardView = itemView.findViewById(R.id.fd_movie_card);
        poster = itemView.findViewById(R.id.iv_movie);
        // A single params object of exactly screenWidth by posterHeight is shared by the poster
        // and the card, so both always get the same size.
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(screenWidth, posterHeight);
        // CENTER_CROP fills that fixed box and crops whatever does not match the poster's aspect
        // ratio.
        poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Both views get the same params instance. For example, screenWidth 360 and posterHeight
        // 540 make the poster and the card each 360 by 540 pixels, whatever the layout XML says.
        poster.setLayoutParams(param);
        cardView.setLayoutParams(param);
        starsLayout = itemView.findViewById(R.id.ll_card_star);
        rating = itemView.findViewById(R.id.tv_movie_rating);
        titleText = itemView.findViewById(R.id.tv_movie_title);
    }
}
