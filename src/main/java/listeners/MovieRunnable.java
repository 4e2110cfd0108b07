/*
 * Work posted to the movie screen and picked by mode: it starts a data load, starts a background
 * category load through ListTask, or resets the screen's paging state before checkPlayback.
 */
package listeners;

import app.items.Category;
import app.listeners.MovieLoadListener;

import house.play.activity.MovieActivity;

import loader.Content;
import loader.ListTask;

/**
 * Posted by the movie screen. Mode 0 loads the first page of the chosen category; 1 loads the
 * categories when the screen opens; 2 restarts paging after a category was picked and checks it
 * (restricted ones ask for the PIN).
 */
public final class MovieRunnable implements Runnable {
    public final MovieActivity activity;
    public final int mode;

    public MovieRunnable(MovieActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                activity.loadData();
                return;
            case 1: {
                // Movie categories: list type 5 is the playlist's movie groups, 2 the server's.
                MovieLoadListener listener = new MovieLoadListener(activity, 0);
                int type = activity.pageType.equals("playlist") ? 5 : 2;
                // ListTask calls the listener's onStart, builds the category list in the
                // background, and passes the result to onResult.
                new ListTask(listener::onStart,
                        () -> Content.categoryList(activity, type, Category::new),
                        listener::onResult).execute();
                return;
            }
            default:
                // All three flags are set to FALSE, not null, and page goes back to 1 before
                // checkPlayback, so paging for the new category starts fresh and passes the scroll
                // listener's checks.
                activity.reloadPending = Boolean.FALSE;
                activity.firstPage = Boolean.FALSE;
                activity.isBusy = Boolean.FALSE;
                activity.page = 1;
                activity.checkPlayback();
                return;
        }
    }
}
