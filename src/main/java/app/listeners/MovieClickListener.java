/*
 * Routes clicks on the movie screen to one of four actions by mode. Mode 0 opens an options menu
 * backed by a MovieActionListener in mode 5. Mode 1 opens SearchActivity, and mode 2 opens
 * category filtering through the activity's result launcher, so its result goes to the callback
 * registered there. Any other mode closes the screen.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import helper.ActivityHelper;

import house.play.activity.FilterCategoriesActivity;
import house.play.activity.MovieActivity;
import house.play.activity.SearchActivity;

public final class MovieClickListener implements View.OnClickListener {
    public final MovieActivity activity;
    public final int mode;

    public MovieClickListener(MovieActivity movieActivity, int mode) {
        this.mode = mode;
        this.activity = movieActivity;
    }

    @Override
    public final void onClick(View view) {
        MovieActivity movieActivity = this.activity;
        switch (mode) {
            case 0:
                ActivityHelper.showOptions(movieActivity, 2, new MovieActionListener(movieActivity, 5));
                return;
            case 1:
                movieActivity.getClass();
                // The search page is "MoviePlaylist" when pageType is "playlist" and "Movie" for
                // any other page type; pageType is dereferenced, so it must not be null.
                Intent putExtra = new Intent(movieActivity, SearchActivity.class).putExtra("page", movieActivity.pageType.equals("playlist") ? "MoviePlaylist" : "Movie");
                movieActivity.startActivity(putExtra);
                return;
            case 2:
                Intent intent = new Intent(movieActivity, FilterCategoriesActivity.class);
                // "cat_type" set to "movie" is the only extra sent to the filter screen.
                intent.putExtra("cat_type", "movie");
                movieActivity.resultLauncher.launch(intent);
                return;
            default:
                movieActivity.finish();
                return;
        }
    }
}
