/*
 * Handles clicks on the series details screen, and the action code fixed at construction decides
 * the behaviour. Code 0 closes the screen. Code 1 toggles the series in the fav_series table of
 * the activity's database helper and swaps the heart icon. Any other code opens the trailer
 * player. All the state it reads and changes lives on the activity, so each button gets its own
 * instance with a fixed action.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import dbase.DBHelper;
import house.play.R;
import house.play.activity.DetailsSeriesActivity;
import house.play.activity.YouTubePlayerActivity;
import item.ItemSeries;
import utils.AppUtils;

import java.util.Random;

public final class DetailsSeriesClickListener implements View.OnClickListener {

    public final int action;
    public final DetailsSeriesActivity activity;

    public DetailsSeriesClickListener(DetailsSeriesActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DetailsSeriesActivity activity = this.activity;
        switch (this.action) {
            case 0:
                activity.finish();
                return;
            case 1:
                // The current favourite state decides which way the toggle goes, so a second tap
                // undoes the first.
                if (activity.playbackStore.isFav("fav_series", activity.seriesId)) {
                    DBHelper dbHelper = activity.playbackStore;
                    String seriesId = activity.seriesId;
                    if (seriesId != null) {
                        try {
                            if (dbHelper.isFav("fav_series", seriesId)) {
                                // The delete is limited to both the stored user id and the series
                                // id, so another user's favourite of the same series is kept.
                                dbHelper.db.delete("fav_series", "user_id=? AND series_id=?",
                                        new String[]{String.valueOf(dbHelper.spHelper.getUserId()), seriesId});
                            }
                        } catch (Exception e) {
                            Random random = AppUtils.random;
                        }
                    }
                    activity.favoriteButton.setImageResource(R.drawable.ic_favorite_border);
                    Toasty.makeText(activity, activity.getResources().getString(R.string.fav_remove_success), Toast.LENGTH_LONG);
                } else {
                    // Name, id, cover and rating come from the activity's fields, and the last
                    // argument is an empty string.
                    ItemSeries favouriteModel = new ItemSeries(activity.seriesName, activity.seriesId, activity.seriesCover, activity.seriesRating, "");
                    activity.playbackStore.addToFav("fav_series", favouriteModel, 0);
                    activity.favoriteButton.setImageResource(R.drawable.ic_favorite);
                    Toasty.makeText(activity, activity.getResources().getString(R.string.fav_success), Toast.LENGTH_LONG);
                }
                return;
            default:
                // The trailer opens only once its progress bar is GONE and selectedSubtitle holds
                // a non-empty id, so taps while it loads or with no id do nothing.
                if (activity.findViewById(R.id.pb_trailer).getVisibility() == View.GONE
                        && activity.selectedSubtitle != null
                        && !activity.selectedSubtitle.isEmpty()) {
                    Intent intent = new Intent(activity, YouTubePlayerActivity.class);
                    // The id is sent under the stream_id extra.
                    intent.putExtra("stream_id", activity.selectedSubtitle);
                    activity.startActivity(intent);
                }
        }
    }
}
