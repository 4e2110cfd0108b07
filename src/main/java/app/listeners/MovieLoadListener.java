/*
 * Receives load results for the movie screen and updates its category list or movie grid. Mode 0
 * handles the category load: onStart shows the progress dialog, and onResult rebuilds the
 * categories, attaches a new CategoryAdapter, sets the selection and wires the search box. Any
 * other mode handles one page of movies: onStart shows the progress bar only while the grid is
 * empty, and onResult appends the page. The status string "1" marks success in every mode;
 * anything else shows the activity's error view.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import app.adapter.CategoryAdapter;
import app.interfaces.LoadCallback;
import app.items.Category;

import house.play.R;
import house.play.activity.MovieActivity;

import java.util.ArrayList;

public final class MovieLoadListener implements LoadCallback {
    public final MovieActivity activity;
    public final int mode;

    public MovieLoadListener(MovieActivity movieActivity, int mode) {
        this.mode = mode;
        this.activity = movieActivity;
    }

    @Override
    public final void onResult(String str, ArrayList arrayList) {
        switch (this.mode) {
            case 0:
                MovieActivity movieActivity = this.activity;

                // A result for a finishing activity is dropped before any dialog or view is
                // touched.
                if (movieActivity.isFinishing()) return;
                movieActivity.progressDialog.dismiss();

                // Success needs both status "1" and a non-empty list, so a successful but empty
                // category load shows the error view.
                if (str.equals("1") && !arrayList.isEmpty()) {
                    // Clearing first keeps a repeated load from adding the same categories twice.
                    if (!movieActivity.categories.isEmpty()) {
                        movieActivity.categories.clear();
                    }

                    Category category;

                    // In playlist mode the first category's name is the selection key and no fixed
                    // entries are added.
                    if (movieActivity.pageType.equals("playlist")) {
                        category = (Category) arrayList.get(0);
                        movieActivity.selectedId = category.name;

                    } else {
                        // When catId is "0" the first loaded category's id becomes selectedId; any
                        // other catId is kept as the selection.
                        if (movieActivity.catId.equals("0")) {
                            category = (Category) arrayList.get(0);
                            movieActivity.selectedId = category.id;
                        } else {
                            movieActivity.selectedId = movieActivity.catId;
                        }

                        // Three fixed entries with ids "01", "02" and "03" go ahead of the loaded
                        // ones, so the first loaded category sits at index 3.
                        movieActivity.categories.add(new Category("01", movieActivity.getString(R.string.favourite)));
                        movieActivity.categories.add(new Category("02", movieActivity.getString(R.string.recently)));
                        movieActivity.categories.add(new Category("03", movieActivity.getString(R.string.recently_add)));
                    }

                    movieActivity.categories.addAll(arrayList);
                    movieActivity.navigator = new CategoryAdapter(movieActivity, movieActivity.categories, new MovieActionListener(movieActivity, 1));
                    movieActivity.categoryList.setAdapter(movieActivity.navigator);

                    if (movieActivity.catId.equals("0")) {
                        // With catId "0" the adapter selects index 0 in playlist mode or 3
                        // otherwise, which is the first loaded category in both cases; any other
                        // catId is looked up by id.
                        movieActivity.navigator.setSelectedPosition(movieActivity.pageType.equals("playlist") ? 0 : 3);
                    } else {
                        movieActivity.navigator.selectCategory(movieActivity.catId);
                    }

                    // selectedIndex is set to 0 or 3 by page type alone, whether or not a preset
                    // catId chose another row above.
                    movieActivity.selectedIndex = movieActivity.pageType.equals("playlist") ? 0 : 3;
                    movieActivity.checkPlayback();

                    // The search listeners are attached only after a successful category load.
                    EditText searchText = movieActivity.findViewById(R.id.edt_search);
                    searchText.setOnEditorActionListener(new EditorActionListener(movieActivity, 7));
                    searchText.addTextChangedListener(new SearchTextWatcher(movieActivity, 6));

                } else {
                    movieActivity.showError();
                }
                return;
            case 1:
                MovieActivity movieActivity2 = this.activity;
                if (movieActivity2.isFinishing()) return;
                movieActivity2.progressBar.setVisibility(View.GONE);

                // Once reloadPending is TRUE every later result returns here, and isBusy is left
                // as it was.
                if (Boolean.TRUE.equals(movieActivity2.reloadPending)) return;

                if (str.equals("1")) {
                    // An empty page with status "1" sets reloadPending, so later page results in
                    // this mode stop at the check above.
                    if (arrayList.isEmpty()) {
                        movieActivity2.reloadPending = Boolean.TRUE;
                        movieActivity2.showError();
                    } else {
                        // page advances only when items arrive, so an error leaves the page number
                        // unchanged for the next request.
                        movieActivity2.page++;
                        movieActivity2.movies.addAll(arrayList);
                        movieActivity2.updateList();
                    }
                } else {
                    movieActivity2.showError();
                }
                // isBusy is cleared after both success and error, but not on the early returns
                // above.
                movieActivity2.isBusy = Boolean.FALSE;

                return;
            default:
                // This branch repeats mode 1 step for step.
                MovieActivity movieActivity3 = this.activity;
                if (movieActivity3.isFinishing()) return;
                movieActivity3.progressBar.setVisibility(View.GONE);

                if (Boolean.TRUE.equals(movieActivity3.reloadPending)) return;

                if (str.equals("1")) {
                    if (arrayList.isEmpty()) {
                        movieActivity3.reloadPending = Boolean.TRUE;
                        movieActivity3.showError();
                    } else {
                        movieActivity3.page++;
                        movieActivity3.movies.addAll(arrayList);
                        movieActivity3.updateList();
                    }
                } else {
                    movieActivity3.showError();
                }
                movieActivity3.isBusy = Boolean.FALSE;
        }
    }

    @Override
    public final void onStart() {
        MovieActivity activity;
        switch (this.mode) {
            case 0:
                activity = this.activity;
                // Mode 0 shows the dialog on every start; it is dismissed in onResult unless the
                // activity is finishing by then.
                activity.progressDialog.show();
                return;
            case 1:
                activity = this.activity;
                // The bar is shown and the empty view hidden only for the first page; later pages
                // keep the existing grid on screen.
                if (activity.movies.isEmpty()) {
                    activity.progressBar.setVisibility(View.VISIBLE);
                    activity.emptyContainer.setVisibility(View.GONE);
                }
                return;
            default:
                activity = this.activity;
                if (activity.movies.isEmpty()) {
                    activity.progressBar.setVisibility(View.VISIBLE);
                    activity.emptyContainer.setVisibility(View.GONE);
                }
        }
    }

}
