/*
 * Holds the views of an episode row: cover image, title, star rating, duration, plot, the
 * clickable row layout, and a progress bar for the saved playback position. EpisodesAdapter fills
 * them in when a row is bound.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import house.play.R;

public final class EpisodeViewHolder extends app.recycler.ItemHolder {

    public final RelativeLayout layout;
    public final ImageView image;
    public final TextView title, duration, plot;
    public final RatingBar rating;
    /**
     * Visible only when a saved seek position greater than zero exists.
     */
    public final ProgressBar progress;

    public EpisodeViewHolder(View view) {
        super(view);

        image = view.findViewById(R.id.iv_episodes);
        title = view.findViewById(R.id.tv_episodes);
        rating = view.findViewById(R.id.rb_episodes_list);
        duration = view.findViewById(R.id.tv_duration);
        plot = view.findViewById(R.id.tv_plot);
        layout = view.findViewById(R.id.rl_episodes);
        progress = view.findViewById(R.id.pr_episodes);
    }

}
