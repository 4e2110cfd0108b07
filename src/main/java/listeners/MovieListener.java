/*
 * One object serves several callback roles of the movie screen, one method per role, and each
 * reads or changes the screen's public state directly. A grid tap is not opened here:
 * onPositionChanged hands the position to the screen's dialogHelper, and onSelect opens the movie
 * at a position once the gate allows it. PIN answers either reload the data or repeat the
 * selection.
 */
package listeners;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.adapter.PositionListener;

import dialog.DialogCallback;
import dialog.DialogListener;

import house.play.activity.DetailsMovieActivity;
import house.play.activity.ExoPlayerActivity;
import house.play.activity.MovieActivity;

import interfaces.SelectListener;

import item.ItemMovie;

/**
 * Listener of the movie screen. Mode 0 is the grid's item click, which goes through the ad gate
 * (dialogHelper); 2 answers the restricted-category PIN dialog; 3 is the filter screen's result;
 * 4 opens the movie the gate let through.
 */
public final class MovieListener implements PositionListener, DialogCallback, DialogListener,
        ActivityResultCallback<ActivityResult>, SelectListener {
    public final MovieActivity activity;
    /**
     * Set by whoever creates the listener for a role; the methods themselves never branch on it.
     */
    public final int mode;

    public MovieListener(MovieActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onPositionChanged(int position) {
        activity.dialogHelper.select(position);
    }

    @Override
    public void onReload() {
        // The right PIN opens the restricted category.
        activity.loadData();
    }

    @Override
    public void onRetry() {
        // A wrong PIN asks again for the same category.
        activity.selectItem(activity.selectedIndex);
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // The filter screen changed the hidden categories: the screen is rebuilt with them.
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            // Any other result, such as a cancel or a result without data, leaves the screen as it
            // is.
            activity.recreate();
        }
    }

    @Override
    public void onSelect(int position) {
        // position indexes the screen's movies list, which must hold ItemMovie objects.
        ItemMovie movie = (ItemMovie) activity.movies.get(position);
        // A playlist movie's id is its stream address, so it plays at once; a server movie opens
        // its details.
        if (activity.pageType.equals("playlist")) {
            // The player gets "single" mode together with the name and the stream address.
            Intent intent = new Intent(activity, ExoPlayerActivity.class);
            intent.putExtra("player_type", "single");
            intent.putExtra("video_name", movie.name);
            intent.putExtra("video_url", movie.streamId);
            activity.startActivity(intent);
        } else {
            // The details screen receives the id, name, icon and rating as extras.
            Intent intent = new Intent(activity, DetailsMovieActivity.class);
            intent.putExtra("stream_id", movie.streamId);
            intent.putExtra("stream_name", movie.name);
            intent.putExtra("stream_icon", movie.icon);
            intent.putExtra("stream_rating", movie.rating);
            activity.startActivity(intent);
        }
    }
}
