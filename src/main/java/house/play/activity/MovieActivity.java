/*
 * Shows movies in a landscape grid beside a vertical category list, loading pages for the selected
 * category. Like the live TV screen, it chooses a PlaylistLoader in "playlist" mode and a
 * MovieStreamLoader otherwise, and both share the page, selectedId and sourceType fields.
 * Selecting a category cancels both loaders, clears the movie list and posts a reload to the main
 * looper. updateList attaches a new adapter for the first page or refreshes it for appended ones,
 * and showError swaps in an empty-state row when nothing loaded. A "cat_id" extra is stored in
 * catId alongside the pageType extra.
 */
package house.play.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.s0_2;
import androidx.nemosofts.LayoutActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CategoryAdapter;
import app.adapter.MovieCardAdapter;

import com.squareup.picasso.Picasso;

import helper.ActivityHelper;

import dialog.DialogUtils;

import helper.DialogHelper;

import house.play.R;

import app.listeners.InsetsListener;
import app.listeners.MovieClickListener;
import listeners.LoadMoreScrollListener;
import listeners.MovieListener;
import app.listeners.MovieLoadListener;
import listeners.MovieRunnable;

import java.util.ArrayList;

import loader.MovieStreamLoader;
import loader.PlaylistLoader;

import model.CategoryItem;

import utils.AppUtils;

public class MovieActivity extends LayoutActivity {

    public RecyclerView movieList;
    public MovieCardAdapter movieAdapter;
    /**
     * The same list object is passed to the adapter in updateList and cleared in selectItem, so
     * the grid reflects both.
     */
    public ArrayList movies;
    public ProgressBar progressBar;
    public FrameLayout emptyContainer;

    public RecyclerView categoryList;
    public CategoryAdapter navigator;
    public ArrayList<CategoryItem> categories;

    public ProgressDialog progressDialog;
    public DialogHelper dialogHelper;

    public PlaylistLoader playlistLoader;
    public MovieStreamLoader movieLoader;

    public Boolean reloadPending = false;
    /**
     * Boxed and tested with Boolean.FALSE.equals. While false, updateList creates and attaches a
     * new adapter.
     */
    public Boolean firstPage = false;
    public Boolean isBusy = false;
    public int page = 1;
    public String pageType = "online";
    /**
     * Category name in playlist mode, category id otherwise. It stays "0" until a category is
     * selected.
     */
    public String selectedId = "0";
    /**
     * Set from the "cat_id" extra when present; no method in this class reads it after that.
     */
    public String catId = "0";
    public int sourceType = 0;
    /**
     * checkPlayback indexes categories with this value, so it must be a valid position there
     * whenever that method runs.
     */
    public int selectedIndex = 1;
    /**
     * Serves as the postDelayed delay. Zero still defers the runnable until the current
     * main-thread message finishes.
     */
    public static final int ZERO_CODE = 0;

    public final ActivityResultLauncher resultLauncher =
            registerForActivityResult(new s0_2(3), new MovieListener(this, 3));

    @Override
    public final int D() {
        return R.layout.activity_list;
    }

    public final void loadData() {
        // Each call builds a new loader for the current page, selectedId and sourceType. Each
        // branch gets its own callback instance, distinguished by its second argument.
        if (pageType.equals("playlist")){
            playlistLoader = new PlaylistLoader(
                    MovieActivity.this, page, selectedId,
                    new MovieLoadListener(MovieActivity.this, 2));
            playlistLoader.execute();
        }else{// Default pageType is online
            movieLoader = new MovieStreamLoader(
                    MovieActivity.this, page, selectedId, sourceType,
                    new MovieLoadListener(MovieActivity.this, 1));
            movieLoader.execute();
        }
    }

    public final void checkPlayback() {
        // The restriction is judged by the category name. A restricted category opens a dialog
        // carrying the selected index; otherwise the runnable is posted.
        String name = categories.get(selectedIndex).name;
        if (AppUtils.isRestricted(name)) {
            DialogUtils.showRestrictedDialog(this, selectedIndex, new MovieListener(this, 2));
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(new MovieRunnable(this, 0), ZERO_CODE);
        }
    }

    public final void selectItem(int index) {
        // Indexes outside the category list are ignored, and no field changes.
        if (index >= 0 && index < categories.size()) {
            selectedIndex = index;
            if (pageType.equals("playlist")) {
                selectedId = categories.get(index).name;
            } else {
                selectedId = categories.get(index).id;
            }
            navigator.setSelectedPosition(index);
            // Both loaders are cancelled, since either field may hold an earlier request
            // regardless of the current mode.
            if (playlistLoader != null) playlistLoader.cancel();
            if (movieLoader != null) movieLoader.cancel();
            reloadPending = true;

            // The list is cleared and the adapter notified before the reload is posted, so the old
            // category's movies disappear immediately.
            if (!movies.isEmpty()) movies.clear();
            if (movieAdapter != null) movieAdapter.notifyDataSetChanged();

            if (!pageType.equals("playlist")) {
                // Unlike the live TV screen, this writes the field directly and the default case
                // resets it. For example, id "03" gives 3, and any id outside "01" to "03" gives
                // 0. In playlist mode sourceType keeps its previous value.
                switch (categories.get(index).id) {
                    case "01":
                        sourceType = 1;
                        break;
                    case "02":
                        sourceType = 2;
                        break;
                    case "03":
                        sourceType = 3;
                        break;
                    default:
                        sourceType = 0;
                        break;
                }
            }
            new Handler(Looper.getMainLooper()).postDelayed(new MovieRunnable(this, 2), ZERO_CODE);
        }
    }


    /**
     * For the first page, the adapter is created and attached, the grid takes focus and the empty
     * view is refreshed. For later pages, the adapter is told its data changed, so every appended
     * movie is shown.
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void updateList() {
        // A null firstPage also goes to the else branch, which assumes movieAdapter was already
        // created.
        if (Boolean.FALSE.equals(firstPage)) {
            movieAdapter = new MovieCardAdapter(MovieActivity.this, movies,
                    new MovieListener(this, 0));
            movieList.setAdapter(movieAdapter);
            movieList.requestFocus();
            showError();
        } else {
            movieAdapter.notifyDataSetChanged();
        }
    }

    public final void showError() {
        // For an empty list, old children are removed before the empty row is inflated, so
        // repeated calls show a single row. The row is inflated without a parent so the container
        // supplies its layout parameters.
        if (!movies.isEmpty()) {
            movieList.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            movieList.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            emptyContainer.removeAllViews();
            @SuppressLint("InflateParams")
            View vi = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_empty, null);
            emptyContainer.addView(vi);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsListener(3));
        ActivityHelper.setupWindow(this);

        Intent intent = getIntent();
        // The "pageType" extra replaces the "online" default only when present, and "cat_id"
        // overrides catId likewise; otherwise they stay "online" and "0".
        if (intent.hasExtra("pageType")) pageType = intent.getStringExtra("pageType");
        // Both extras are read before any view is wired, since the filter-button setup and
        // loadData depend on pageType.
        if (intent.hasExtra("cat_id")) catId = intent.getStringExtra("cat_id");

        ActivityHelper.applyStyle(this);
        ActivityHelper.applyScreenSettings(this);

        ((TextView) findViewById(R.id.tv_page_title)).setText(getString(R.string.movies_home));
        findViewById(R.id.theme_bg).setBackgroundResource(ActivityHelper.getBackgroundRes(this));
        findViewById(R.id.iv_back_page).setOnClickListener(new MovieClickListener(this, 3));
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        progressBar = findViewById(R.id.pb);
        emptyContainer = findViewById(R.id.fl_empty);

        movieList = findViewById(R.id.rv);
        categoryList = findViewById(R.id.rv_cat);

        progressDialog = new ProgressDialog(this);
        dialogHelper = new DialogHelper(this, new MovieListener(this, 4));

        movies = new ArrayList<>();
        categories = new ArrayList<>();

        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 1);
        // Six columns on a TV box, five elsewhere; the span of 1 in the constructor is
        // overwritten. The load-more listener receives the same manager to read grid positions.
        mGridLayoutManager.setSpanCount(DeviceUtils.isTvBox(this) ? 6 : 5);
        movieList.setLayoutManager(mGridLayoutManager);
        movieList.setItemAnimator(d9.b_2.h());
        movieList.addOnScrollListener(new LoadMoreScrollListener(this, mGridLayoutManager, 3));

        // Orientation 1 is vertical, with reverse layout off.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
        categoryList.setLayoutManager(layoutManager);
        categoryList.setItemAnimator(d9.b_2.h());

        findViewById(R.id.btn_filter).setOnClickListener(new MovieClickListener(this, 0));
        findViewById(R.id.iv_search).setOnClickListener(new MovieClickListener(this, 1));
        // Playlist mode hides the category filter button instead of wiring it.
        if (pageType.equals("playlist")){
            findViewById(R.id.btn_cat_filter).setVisibility(View.GONE);
        }else{
            findViewById(R.id.btn_cat_filter).setOnClickListener(new MovieClickListener(this, 2));
        }

        // The first load is posted, so it runs after onCreate has finished.
        new Handler(Looper.getMainLooper()).postDelayed(new MovieRunnable(this, 1), ZERO_CODE);
    }

    @Override
    public final void onDestroy() {
        // A dialog still showing would outlive the destroyed window, so it is cancelled before the
        // other teardown.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }

        // Cancel image requests started by this activity
        Picasso.get().cancelTag(this);
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {// This is used to navigate through keys
        // Only key-down events are handled: Back finishes, Home goes to the helper, and every
        // other key reaches the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    finish();
                    return true;
                case KeyEvent.KEYCODE_HOME:
                    ActivityHelper.onHomePressed(this);
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
