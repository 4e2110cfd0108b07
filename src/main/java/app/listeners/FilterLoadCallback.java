/*
 * Receives the filter screen's load events and writes the results straight into FilterActivity's
 * fields. Mode 0 follows the category load: it shows and dismisses the progress dialog, prepends
 * three fixed entries, selects the first real category, starts the item load and wires up search.
 * Other modes follow each item page: they append to itemList, advance page, and either build the
 * item adapter or notify it of the new range. isLoading, isOver, isScroll and page are state
 * shared with the screen.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import app.adapter.CategoryAdapter;
import app.adapter.ChannelListAdapter;
import app.interfaces.LoadCategoryListener;
import app.interfaces.LoadLiveListener;
import model.CategoryItem;

import house.play.R;
import house.play.activity.FilterActivity;

import java.util.ArrayList;

/**
 * Mode 0 handles the category load. Any other mode handles one page of items.
 */
public final class FilterLoadCallback implements LoadLiveListener, LoadCategoryListener {
    /**
     * Chooses the branch in both onStart and onResult: 0 is categories, anything else is items.
     */
    public final int mode;
    public final FilterActivity activity;

    public FilterLoadCallback(FilterActivity filterActivity, int mode) {
        this.mode = mode;
        this.activity = filterActivity;
    }

    @Override
    public final void onResult(String s, ArrayList arrayList) {
        switch (this.mode) {
            case 0:
                final FilterActivity activity = this.activity;
                // When the screen is finishing, nothing is applied and the progress dialog is left
                // as it is.
                if (!activity.isFinishing()) {
                    activity.progressDialog.dismiss();
                    // Only status "1" counts as success. Any other status shows the empty state,
                    // and so does an empty list.
                    if (s.equals("1")) {
                        if (arrayList.isEmpty()) {
                            activity.setEmpty();
                            return;
                        }
                        // Three fixed entries come first, so the first loaded category sits at
                        // index 3. The selected id, setSelected(3) and selectedPosition all rely
                        // on that offset.
                        activity.categoryList.add(new CategoryItem("01", activity.getString(R.string.favourite)));
                        activity.categoryList.add(new CategoryItem("02", activity.getString(R.string.recently)));
                        activity.categoryList.add(new CategoryItem("03", activity.getString(R.string.recently_add)));
                        activity.categoryList.addAll(arrayList);
                        activity.selectedCategoryId = ((CategoryItem) arrayList.get(0)).id;
                        // Category taps go through FilterCallback mode 1, and item taps (below) go
                        // through mode 2.
                        activity.categoryAdapter = new CategoryAdapter(activity, activity.categoryList, new FilterCallback(activity, 1));
                        activity.rvCategories.setAdapter(activity.categoryAdapter);
                        activity.categoryAdapter.setSelectedPosition(3);
                        activity.selectedPosition = 3;
                        // loadItems runs only after the selection fields are set, so it sees the
                        // first real category.
                        activity.loadItems();
                        // Search listeners are attached only after categories exist, so a search
                        // never runs against an empty list.
                        final EditText editText = activity.findViewById(R.id.edt_search);
                        // Mode 3 is not 6, 7 or 8, so SearchTextWatcher falls to its default
                        // branch and filters this screen's categoryAdapter.
                        editText.setOnEditorActionListener(new EditorActionListener(activity, 3));
                        editText.addTextChangedListener(new SearchTextWatcher(activity, 3));
                        return;
                    }
                    activity.setEmpty();
                    return;
                }
                break;
            default:
                final FilterActivity filterActivity = this.activity;
                // A result is dropped if the activity is finishing or paging was already marked
                // over.
                if (!filterActivity.isFinishing() && Boolean.FALSE.equals(filterActivity.isOver)) {
                    // The progress bar hides for every applied result, success or not.
                    filterActivity.progressBar.setVisibility(View.GONE);
                    if (s.equals("1")) {
                        if (arrayList.isEmpty()) {
                            // An empty page ends paging, and isOver stops any later page from
                            // being applied.
                            filterActivity.isOver = true;
                            filterActivity.setEmpty();
                        } else {
                            filterActivity.itemList.addAll(arrayList);
                            // The page advances only when a non-empty page arrived, so a failed
                            // page is requested again.
                            filterActivity.page++;
                            // When not scrolling, a fresh adapter is built. While scrolling, the
                            // existing adapter is notified of the range the page appended.
                            if (Boolean.FALSE.equals(filterActivity.isScroll)) {
                                filterActivity.itemAdapter = new ChannelListAdapter(filterActivity, filterActivity.itemList, new FilterCallback(filterActivity, 2));
                                filterActivity.rvItems.setAdapter(filterActivity.itemAdapter);
                                filterActivity.setEmpty();
                            } else {
                                // The start index is the old size. With 20 items held and a page
                                // of 10, itemList grows to 30, so the insert starts at 20 with a
                                // count of 10.
                                filterActivity.itemAdapter.notifyItemRangeInserted(filterActivity.itemList.size() - arrayList.size(), arrayList.size());
                            }
                        }
                    } else {
                        // A status other than "1" leaves itemList and page as they were.
                        filterActivity.setEmpty();
                    }
                    // Cleared for every applied result, success or failure, so another page can be
                    // requested.
                    filterActivity.isLoading = false;
                    break;
                }
                break;
        }
    }

    @Override
    public final void onStart() {
        switch (this.mode) {
            case 0:
                // The matching dismiss is in onResult's mode 0, and it happens only when the
                // screen is not finishing.
                this.activity.progressDialog.show();
                return;
            default:
                // No isLoading or isOver check happens here; onStart only manages visibility.
                FilterActivity filterActivity = this.activity;
                // The progress bar shows only while no items are loaded yet. Later pages keep the
                // list visible.
                if (filterActivity.itemList.isEmpty()) {
                    filterActivity.progressBar.setVisibility(View.VISIBLE);
                    filterActivity.emptyFrame.setVisibility(View.GONE);
                    return;
                }
                return;
        }
    }
}
