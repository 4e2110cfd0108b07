/*
 * Applies load results to the series screen: action 0 handles the category list and any other code
 * handles a page of series. Categories get three fixed rows ahead of the loaded ones, an adapter,
 * a preselected category and search listeners. Item pages are appended to items and advance page;
 * the first page builds the grid adapter and later pages notify it, and each handled page clears
 * isBusy. Once a page comes back empty, loading is set and later item results are dropped.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import house.play.R;
import house.play.activity.SeriesActivity;

import app.adapter.CategoryAdapter;
import app.adapter.MovieCardAdapter;
import app.callback.LoadListener;
import model.CategoryItem;

import java.util.ArrayList;

public final class SeriesLoadCallback implements LoadListener {

    private final int action;
    private final SeriesActivity activity;

    public SeriesLoadCallback(SeriesActivity activity, int type) {
        this.action = type;
        this.activity = activity;
    }

    @Override
    public final void onEnd(String status, ArrayList list) {
        switch (action) {
            case 0:
                if (!activity.isFinishing()) {

                    activity.progressDialog.dismiss();

                    // Success needs status "1" and a non-empty list; otherwise the empty view is
                    // shown.
                    if (status.equals("1") && !list.isEmpty()) {
                        if (!activity.categories.isEmpty()) {
                            activity.categories.clear();
                        }

                        // The fixed rows, with ids "01" to "03", take positions 0 to 2, so the
                        // first loaded category sits at position 3.
                        activity.categories.add(new CategoryItem("01", activity.getString(R.string.favourite)));
                        activity.categories.add(new CategoryItem("02", activity.getString(R.string.recently)));
                        activity.categories.add(new CategoryItem("03", activity.getString(R.string.recently_add)));

                        activity.categories.addAll(list);

                        // initialCategoryId "0" means no preset, so the first loaded category is
                        // used; otherwise the preset id is used. It must not be null, since equals
                        // is called on it.
                        if (activity.initialCategoryId.equals("0")) {
                            activity.categoryId = ((CategoryItem) list.get(0)).id;
                        } else {
                            activity.categoryId = activity.initialCategoryId;
                        }
                        activity.categoryAdapter = new CategoryAdapter(activity, activity.categories, new SeriesListener(activity, 5));
                        activity.categoryRecyclerView.setAdapter(activity.categoryAdapter);
                        // Selection follows categoryId: position 3 when defaulting, or a lookup by
                        // id for a preset. selectedIndex is then set to 3 in both cases.
                        if (activity.initialCategoryId.equals("0")) {
                            activity.categoryAdapter.setSelectedPosition(3);
                        } else {
                            activity.categoryAdapter.selectCategory(activity.initialCategoryId);
                        }
                        activity.selectedIndex = 3;
                        activity.openSelectedItem();

                        // Search listeners are attached only after the category adapter exists.
                        EditText filterText = activity.findViewById(R.id.edt_search);
                        filterText.setOnEditorActionListener(new EditorActionListener(activity, 9));
                        filterText.addTextChangedListener(new SearchTextWatcher(activity, 7));

                    } else {
                        activity.updateEmptyView();
                    }
                }
                break;
            default:
                if (!activity.isFinishing()) {
                    activity.progressBar.setVisibility(View.GONE);

                    // loading acts as an end-of-list flag here: once true, results are ignored and
                    // isBusy is left as it was.
                    if (Boolean.FALSE.equals(activity.loading)) {

                        if (status.equals("1")) {

                            // An empty successful page ends paging.
                            if (list.isEmpty()) {
                                activity.loading = true;
                                activity.updateEmptyView();
                            } else {
                                activity.items.addAll(list);
                                activity.page = activity.page + 1;

                                // pending false marks the first page, which builds and focuses a
                                // new adapter. Later pages only notify the existing adapter of the
                                // inserted range.
                                if (Boolean.FALSE.equals(activity.pending)) {
                                    activity.adapter = new MovieCardAdapter(activity, activity.items, new SeriesListener(activity, 1));
                                    activity.recyclerView.setAdapter(activity.adapter);
                                    activity.recyclerView.requestFocus();

                                    activity.updateEmptyView();
                                } else {
                                    // The inserted range starts at the old size. For example, 20
                                    // items plus a page of 10 gives start 20 and count 10.
                                    activity.adapter.notifyItemRangeInserted(activity.items.size() - list.size(), list.size());
                                }
                            }
                        } else {
                            activity.updateEmptyView();
                        }
                        // isBusy clears on success or failure so the next page can be requested.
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
            default:
                // The progress bar shows only while the grid is still empty, so later pages keep
                // the list visible.
                if (activity.items.isEmpty()) {
                    activity.progressBar.setVisibility(View.VISIBLE);
                    activity.emptyContainer.setVisibility(View.GONE);
                }
            break;
        }
    }
}
