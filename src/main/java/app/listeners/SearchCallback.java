/*
 * Reacts to the start and end of a search load and updates the search screen, with mode picking
 * the kind of result: 0 series, 1 movies, anything else live channels. onEnd hides the progress
 * bar, then either attaches an adapter over the returned list or shows the empty state with a
 * toast. Each adapter gets a SearchResultListener built over the same list, so a tapped position
 * indexes exactly the items shown.
 */
package app.listeners;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import app.adapter.ChannelListAdapter;
import app.adapter.MovieCardAdapter;
import adapter.OnMovieClickListener;
import adapter.OnSeriesClickListener;
import house.play.R;
import house.play.activity.SearchActivity;
import interfaces.LoadListener;

import java.util.ArrayList;

public final class SearchCallback implements LoadListener {

    // 0: series, 1: movies, other: live channels
    public final int mode;
    public final SearchActivity activity;

    public SearchCallback(SearchActivity searchActivity, int mode) {
        this.mode = mode;
        this.activity = searchActivity;
    }

    @Override
    public final void onStart() {
        // All three branches do the same thing: show the progress bar and hide both the empty view
        // and the list until the load ends.
        switch (this.mode) {
            case 0:
                SearchActivity searchActivity = this.activity;
                searchActivity.progressBar.setVisibility(View.VISIBLE);
                searchActivity.emptyContainer.setVisibility(View.GONE);
                searchActivity.recyclerView.setVisibility(View.GONE);
                return;
            case 1:
                SearchActivity searchActivity2 = this.activity;
                searchActivity2.progressBar.setVisibility(View.VISIBLE);
                searchActivity2.emptyContainer.setVisibility(View.GONE);
                searchActivity2.recyclerView.setVisibility(View.GONE);
                return;
            default:
                SearchActivity searchActivity3 = this.activity;
                searchActivity3.progressBar.setVisibility(View.VISIBLE);
                searchActivity3.emptyContainer.setVisibility(View.GONE);
                searchActivity3.recyclerView.setVisibility(View.GONE);
                return;
        }
    }

    @Override
    public final void onEnd(String str, ArrayList arrayList) {
        switch (this.mode) {
            case 0:
                final SearchActivity activity = this.activity;
                // Nothing is touched once the activity is finishing, since its views are on their
                // way out.
                if (!activity.isFinishing()) {
                    activity.progressBar.setVisibility(View.GONE);
                    final Boolean flag = Boolean.FALSE;
                    // Only a status string of "1" leads to showing results. Any other status gives
                    // the same empty state and toast as an empty list.
                    if (str.equals("1")) {
                        if (arrayList.isEmpty()) {
                            activity.updateEmptyState(Boolean.TRUE);
                            Toasty.makeText(activity, activity.getString(R.string.err_no_data_found), Toast.LENGTH_SHORT);
                        } else {
                            // Series results reuse the movie card adapter, cast to the series
                            // click interface. The listener is in mode 2, which falls into its
                            // series branch and opens the details screen.
                            final MovieCardAdapter movieAdapter = new MovieCardAdapter((Context) activity, arrayList,
                                    (OnSeriesClickListener) new SearchResultListener(activity, arrayList, 2));
                            activity.recyclerView.setAdapter(movieAdapter);
                            // FALSE turns the empty state off now that the list has items.
                            activity.updateEmptyState(flag);
                        }
                    } else {
                        Toasty.makeText(activity, activity.getString(R.string.err_no_data_found), Toast.LENGTH_SHORT);
                        activity.updateEmptyState(Boolean.TRUE);
                    }
                }
                return;
            case 1:
                final SearchActivity activity1 = this.activity;
                if (!activity1.isFinishing()) {
                    activity1.progressBar.setVisibility(View.GONE);
                    final Boolean flag1 = Boolean.FALSE;
                    if (str.equals("1")) {
                        if (arrayList.isEmpty()) {
                            activity1.updateEmptyState(Boolean.TRUE);
                            Toasty.makeText(activity1, activity1.getString(R.string.err_no_data_found), Toast.LENGTH_SHORT);
                        } else {
                            // Movie results use the same adapter cast to the movie click
                            // interface. Listener mode 0 either plays the movie or opens its
                            // details.
                            final MovieCardAdapter movieAdapter1 = new MovieCardAdapter((Context) activity1, arrayList,
                                    (OnMovieClickListener) new SearchResultListener(activity1, arrayList, 0));
                            activity1.recyclerView.setAdapter(movieAdapter1);
                            activity1.updateEmptyState(flag1);
                        }
                    } else {
                        Toasty.makeText(activity1, activity1.getString(R.string.err_no_data_found), Toast.LENGTH_SHORT);
                        activity1.updateEmptyState(Boolean.TRUE);
                    }
                }
                return;
            default:
                final SearchActivity searchActivity = this.activity;
                if (!searchActivity.isFinishing()) {
                    searchActivity.progressBar.setVisibility(View.GONE);
                    final Boolean flag3 = Boolean.FALSE;
                    if (str.equals("1")) {
                        if (arrayList.isEmpty()) {
                            searchActivity.updateEmptyState(Boolean.TRUE);
                            Toasty.makeText(searchActivity, searchActivity.getString(R.string.err_no_data_found), Toast.LENGTH_SHORT);
                        } else {
                            // Live channels use the channel list adapter, and listener mode 1
                            // loads the whole result list into the player queue.
                            final ChannelListAdapter channelListAdapter = new ChannelListAdapter(searchActivity, arrayList, new SearchResultListener(searchActivity, arrayList, 1));
                            searchActivity.recyclerView.setAdapter(channelListAdapter);
                            searchActivity.updateEmptyState(flag3);
                        }
                    } else {
                        Toasty.makeText(searchActivity, searchActivity.getString(R.string.err_no_data_found), Toast.LENGTH_SHORT);
                        searchActivity.updateEmptyState(Boolean.TRUE);
                    }
                }
        }
    }
}
