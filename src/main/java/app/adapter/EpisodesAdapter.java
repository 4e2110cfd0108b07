/*
 * Binds a series' episodes to rows with cover, title, saved playback progress, star rating,
 * duration and plot. The image, progress, rating and duration steps each run in their own try
 * block, so a failure in one falls back to a default without affecting the others. Watch history
 * is read through a DBHelper made from the series activity, and row clicks go to a ClickHandler
 * with code 15.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.nemosofts.utils.FormatUtils;
import androidx.recyclerview.widget.RecyclerView;

import house.play.R;
import house.play.activity.DetailsSeriesActivity;
import app.actions.ImageFallback;
import dbase.DBHelper;
import app.listeners.ClickHandler;
import app.listeners.MultiCallback;
import app.listeners.SeriesEpisodeSelectListener;
import model.Episode;
import app.ui.ViewInflater;
import utils.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class EpisodesAdapter extends RecyclerView.Adapter {

    public final List items;
    public final SeriesEpisodeSelectListener listener;
    public final String tag;
    /**
     * Shown in place of an episode's own plot when that plot is empty.
     */
    public final String fallbackPlot;
    public final DBHelper watchHistory;

    public EpisodesAdapter(DetailsSeriesActivity seriesActivity, ArrayList seriesEpisodes, String seriesKey, String episodePlot, SeriesEpisodeSelectListener seriesEpisodeSelectListener) {
        this.items = seriesEpisodes;
        this.listener = seriesEpisodeSelectListener;
        this.tag = seriesKey;
        this.fallbackPlot = episodePlot;
        this.watchHistory = new DBHelper(seriesActivity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.row_list_episodes, parent, false);
        return new EpisodeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EpisodeViewHolder myHolder = (EpisodeViewHolder) holder;
        Episode model = (Episode) items.get(position);

        try {
            String imageUrl = model.coverUrl;

            // The fallback runs directly when there is no cover URL; otherwise it is handed to the
            // load's callback.
            ImageFallback failureHandler = new ImageFallback(19, this, myHolder);

            if (TextUtils.isEmpty(imageUrl)) {
                failureHandler.run();
            } else {
                com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(imageUrl);
                // Covers are resized to 450 by 300 pixels and center-cropped.
                request.resize(450, 300);
                request.centerCrop();
                request.placeholder(R.drawable.placeholder_horizontal);
                request.error(R.drawable.placeholder_horizontal);
                request.into(myHolder.image, new MultiCallback(failureHandler, 15));
            }
        } catch (Exception e) {
            Random random = AppUtils.random;
        }

        TextView title = myHolder.title;
        TextView duration = myHolder.duration;
        ProgressBar progressBar = myHolder.progress;

        String titleString = model.title;
        String episodePlot = model.plot;
        String ratingString = model.rating;

        title.setText(titleString);
        try {
            // The saved position is looked up under epi_seek by the episode's id and title. A
            // value that does not fit in an int makes toIntExact throw, and the catch then hides
            // the bar, just as for a value of 0 or less.
            long seek = watchHistory.getSeekPosition("epi_seek", model.id, model.title);
            if (seek > 0) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(Math.toIntExact(seek));
            } else {
                progressBar.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
            progressBar.setVisibility(View.GONE);
        }

        RatingBar rating = myHolder.rating;
        float ratingValue = 0f;

        try {
            // An empty rating becomes '0', which maps to about 0.56 stars. A null or unparsable
            // string throws instead, which leaves ratingValue at 0.
            if (ratingString.isEmpty()) ratingString = "0";

            if (!ratingString.isEmpty()) {
                double ratingNum = Double.parseDouble(ratingString);
                // Maps a 1..10 score onto the 1..5 star scale
                double mapped = (ratingNum - 1) * 4 / 9 + 1;
                // Example: a score of 5.5 gives (5.5 - 1) * 4 / 9 + 1 = 3 stars, and a score of 10
                // gives 5.
                ratingValue = (float) mapped;
            }
        } catch (Exception ignored) {
        }

        rating.setRating(ratingValue);

        try {
            // If formatting the duration throws, '0' is shown.
            duration.setText(FormatUtils.formatTimeDuration(model.duration));
        } catch (Exception e) {
            duration.setText("0");
        }
        // episodePlot must be non-null; an empty one is replaced by the fallback plot.
        myHolder.plot.setText(episodePlot.isEmpty() ? fallbackPlot : episodePlot);

        myHolder.layout.setOnClickListener(new ClickHandler(15, this, myHolder));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The row position is used as the item id.
        return position;
    }
}
