/*
 * Looks up the four banner views in row_banner once, when the holder is created.
 * AdapterMovieBanner's binding and later colour changes reach them through these final fields
 * without further lookups. An id missing from the layout would leave its field null.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import house.play.R;

import app.recycler.ItemHolder;

/**
 * A banner of row_banner: the poster, its title, the shade that takes the poster's colour, and
 * the clickable banner.
 */
public class BannerHolder extends ItemHolder {

    public final ImageView image;
    public final TextView title;
    public final View shade;
    public final View layout;

    public BannerHolder(View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.iv_banner);
        title = itemView.findViewById(R.id.tv_banner_title);
        shade = itemView.findViewById(R.id.vw_banner);
        layout = itemView.findViewById(R.id.rl_banner);
    }
}
