/*
 * Opens the item tapped in a search result list, with mode naming the item type: 0 movies, 1 live
 * channels, anything else series. The list given at construction is the one the adapter shows, so
 * position i is cast to ItemMovie, ItemLive or ItemSeries to match the mode. Movies go to the
 * player or to the details screen depending on the stored login type. Channels fill the shared
 * player queue and may go through a restriction dialog, and series open the details screen.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import adapter.OnLiveClickListener;
import adapter.OnMovieClickListener;
import adapter.OnSeriesClickListener;
import cache.PlayerQueue;
import dialog.DialogUtil;
import house.play.activity.DetailsMovieActivity;
import house.play.activity.DetailsSeriesActivity;
import house.play.activity.ExoPlayerActivity;
import house.play.activity.ExoPlayerLiveActivity;
import house.play.activity.SearchActivity;
import item.ItemLive;
import item.ItemMovie;
import item.ItemSeries;
import prefs.SharedPref;
import utils.AppUtils;

import java.util.ArrayList;

public final class SearchResultListener implements OnMovieClickListener, OnLiveClickListener, OnSeriesClickListener {

    // 0: movies, 1: live channels, other: series
    public final int mode;
    public final SearchActivity activity;
    public final ArrayList<?> searchList;

    public SearchResultListener(SearchActivity searchActivity, ArrayList arrayList, int mode) {
        this.mode = mode;
        this.activity = searchActivity;
        this.searchList = arrayList;
    }

    @Override
    public final void onClick(int i) {
        ArrayList arrayList = this.searchList;
        Context context = this.activity;
        switch (mode) {
            case 0:
                new SharedPref(context);
                SharedPreferences sharedPreferences = context.getSharedPreferences("APPLICATION_ID_sp_streambox5", Context.MODE_PRIVATE);
                sharedPreferences.edit();

                // With login_type "playlist" the movie plays at once as a single item, using its
                // streamId as the video URL. Any other value, including the default "none", opens
                // the movie details screen with id, name, icon and rating.
                if (sharedPreferences.getString("login_type", "none").equals("playlist")) {
                    Intent intent = new Intent(context, ExoPlayerActivity.class);
                    intent.putExtra("player_type", "single");
                    intent.putExtra("video_name", ((ItemMovie) arrayList.get(i)).name);
                    intent.putExtra("video_url", ((ItemMovie) arrayList.get(i)).streamId);
                    context.startActivity(intent);
                    return;
                } else {
                    Intent intent2 = new Intent(context, DetailsMovieActivity.class);
                    intent2.putExtra("stream_id", ((ItemMovie) arrayList.get(i)).streamId);
                    intent2.putExtra("stream_name", ((ItemMovie) arrayList.get(i)).name);
                    intent2.putExtra("stream_icon", ((ItemMovie) arrayList.get(i)).icon);
                    intent2.putExtra("stream_rating", ((ItemMovie) arrayList.get(i)).rating);
                    context.startActivity(intent2);
                    return;
                }
            case 1:
                Intent intent3 = new Intent(context, ExoPlayerLiveActivity.class);
                // The static queue gets the tapped index and the whole result list, replacing any
                // earlier list, so the index points into these results.
                PlayerQueue.channelIndex = i;
                if (!PlayerQueue.liveList.isEmpty()) {
                    PlayerQueue.liveList.clear();
                }
                PlayerQueue.liveList.addAll(arrayList);
                // When AppUtils.isRestricted accepts the channel name, the launch intent goes to
                // the restriction dialog through an ActivityStarter instead of being started here.
                if (AppUtils.isRestricted(((ItemLive) arrayList.get(i)).name)) {
                    DialogUtil.showRestrictedDialog(context, i, new ActivityStarter(1, context, intent3));
                    return;
                } else {
                    context.startActivity(intent3);
                    return;
                }
            default:
                // Series details get the same four extras (id, name, rating, cover) that the
                // series list screen sends.
                Intent intent4 = new Intent(context, DetailsSeriesActivity.class);
                intent4.putExtra("series_id", ((ItemSeries) arrayList.get(i)).id);
                intent4.putExtra("series_name", ((ItemSeries) arrayList.get(i)).name);
                intent4.putExtra("series_rating", ((ItemSeries) arrayList.get(i)).rating);
                intent4.putExtra("series_cover", ((ItemSeries) arrayList.get(i)).cover);
                context.startActivity(intent4);
                return;
        }
    }
}
