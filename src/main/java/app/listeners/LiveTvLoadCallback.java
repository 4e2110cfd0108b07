/*
 * Applies load results to the live TV screen. Action 0 handles the category list, while 1 and any
 * other code append a page of channels. A category result fills the activity's categories, builds
 * the CategoryAdapter, preselects a category and wires the search box. A channel result grows
 * channels, advances page and clears isBusy. Once a channel page comes back empty, reloadPending
 * is set and later channel results are ignored.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import house.play.R;
import house.play.activity.LiveTvActivity;

import app.adapter.CategoryAdapter;
import app.callback.LiveLoadListener;
import app.callback.LoadListener;
import model.CategoryItem;

import java.util.ArrayList;

public final class LiveTvLoadCallback implements LoadListener, LiveLoadListener {

    private final int action;
    private final LiveTvActivity activity;

    public LiveTvLoadCallback(LiveTvActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onEnd(String success, ArrayList categoryArrayList) {
        switch (action) {
            case 0:
                if (!activity.isFinishing()) {

                    // The dialog shown in onStart for action 0 is dismissed before the result is
                    // checked, so it closes on failure too.
                    activity.progressDialog.dismiss();

                    // Success needs status "1" and at least one category; anything else shows the
                    // empty view.
                    if (success.equals("1") && !categoryArrayList.isEmpty()) {
                        if (!activity.categories.isEmpty()) {
                            activity.categories.clear();
                        }
                        // Playlist sources key categories by name and get no extra rows. Other
                        // sources key them by id and get three fixed rows first (favourite,
                        // recently, recently added) with ids "01" to "03".
                        if (activity.pageType.equals("playlist")) {
                            activity.selectedId = ((CategoryItem) categoryArrayList.get(0)).name;
                        } else {
                            activity.selectedId = ((CategoryItem) categoryArrayList.get(0)).id;
                            activity.categories.add(new CategoryItem("01", activity.getString(R.string.favourite)));
                            activity.categories.add(new CategoryItem("02", activity.getString(R.string.recently)));
                            activity.categories.add(new CategoryItem("03", activity.getString(R.string.recently_add)));
                        }

                        activity.categories.addAll(categoryArrayList);

                        activity.navigator = new CategoryAdapter(activity, activity.categories, new LiveTvListener(activity, 0));
                        activity.categoryList.setAdapter(activity.navigator);
                        // The preselected position skips the fixed rows: 0 for a playlist, 3
                        // otherwise. In both cases that is the first loaded category, matching
                        // selectedId. selectedIndex is kept equal to it before checkPlayback runs.
                        activity.navigator.setSelectedPosition(activity.pageType.equals("playlist") ? 0 : 3);
                        activity.selectedIndex = activity.pageType.equals("playlist") ? 0 : 3;
                        activity.checkPlayback();

                        // Search listeners are attached only after the adapter exists, since the
                        // text watcher is given that adapter.
                        EditText filterText = activity.findViewById(R.id.edt_search);
                        filterText.setOnEditorActionListener(new EditorActionListener(activity, 5));
                        filterText.addTextChangedListener(new SearchTextWatcher(activity.navigator, 8));

                    } else {
                        activity.setEmpty();
                    }
                }
                break;
            // Channel page result. A page arriving after reloadPending became true is dropped and
            // leaves isBusy unchanged.
            case 1:
                if (!activity.isFinishing()) {
                    activity.progressBar.setVisibility(View.GONE);

                    if (!Boolean.TRUE.equals(activity.reloadPending)) {

                        if (success.equals("1")) {

                            // An empty successful page marks the end of paging: reloadPending
                            // makes every later result be ignored.
                            if (categoryArrayList.isEmpty()) {
                                activity.reloadPending = true;
                                activity.setEmpty();
                            } else {
                                activity.channels.addAll(categoryArrayList);
                                // page advances only when channels were added; failed and empty
                                // pages leave it unchanged.
                                activity.page = activity.page + 1;
                                activity.updateList();
                            }
                        } else {
                            activity.setEmpty();
                        }
                        // isBusy is cleared after success or failure so another load can start,
                        // but not when the result was ignored.
                        activity.isBusy = false;
                    }
                }
                break;
            // Same handling as action 1.
            default:
                if (!activity.isFinishing()) {
                    activity.progressBar.setVisibility(View.GONE);

                    if (!Boolean.TRUE.equals(activity.reloadPending)) {

                        if (success.equals("1")) {

                            if (categoryArrayList.isEmpty()) {
                                activity.reloadPending = true;
                                activity.setEmpty();
                            } else {
                                activity.channels.addAll(categoryArrayList);
                                activity.page = activity.page + 1;
                                activity.updateList();
                            }
                        } else {
                            activity.setEmpty();
                        }
                        activity.isBusy = false;
                    }
                }
                break;
        }
    }
    @Override
    public final void onStart() {
        switch (action) {
            case 0:
                activity.progressDialog.show();
            break;
            case 1:
                // The progress bar appears only while channels is still empty, so later pages load
                // without hiding the list.
                if (activity.channels.isEmpty()) {
                    activity.progressBar.setVisibility(View.VISIBLE);
                    activity.emptyContainer.setVisibility(View.GONE);
                }
            break;
            default:
                if (activity.channels.isEmpty()) {
                    activity.progressBar.setVisibility(View.VISIBLE);
                    activity.emptyContainer.setVisibility(View.GONE);
                }
            break;
        }
    }
}
