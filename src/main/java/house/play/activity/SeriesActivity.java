/*
 * Lists series in a paged grid, with a category column beside it, loading results through
 * SeriesStreamLoader. onCreate wires the views and lists, then posts a SeriesActionRunnable to the
 * main looper, so the first work runs after onCreate returns rather than inline. selectCategory
 * cancels any running loader, empties the grid, sets categoryId and categoryType from the chosen
 * category, and posts another runnable. loadData then builds a fresh loader from the current page,
 * categoryId and categoryType. State such as items, categories, page, the flags and selectedIndex
 * is public, and each listener, runnable and callback object is handed this activity.
 */
package house.play.activity;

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
import androidx.fragment.app.s0_2;
import androidx.nemosofts.LayoutActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.DefaultItemAnimator;

import listeners.LoadMoreScrollListener;
import app.listeners.InsetsListener;
import app.listeners.SeriesListener;
import app.listeners.SeriesActionRunnable;
import app.listeners.SeriesClickListener;
import app.listeners.SeriesLoadCallback;

import androidx.activity.result.ActivityResultLauncher;

import app.adapter.CategoryAdapter;
import app.adapter.MovieCardAdapter;

import house.play.R;

import java.util.ArrayList;

import dialogs.DialogHelper;

import loaders.SeriesStreamLoader;

import model.CategoryItem;

import utils.AppUtils;


import helper.ActivityHelper;

import compat.ViewCompatHelper;

public class SeriesActivity extends LayoutActivity {

    public FrameLayout emptyContainer;
    public ProgressBar progressBar;
    public ProgressDialog progressDialog;

    public RecyclerView recyclerView;
    public RecyclerView categoryRecyclerView;

    /**
     * This is the list shown by the series grid. selectCategory clears it, and updateEmptyView
     * checks whether it is empty.
     */
    public ArrayList items;
    public MovieCardAdapter adapter;

    /**
     * Categories are read by index in both selectCategory and openSelectedItem.
     */
    public ArrayList categories;
    public CategoryAdapter categoryAdapter;

    /**
     * The most recent loader is held here so that selectCategory can cancel it before starting
     * another.
     */
    public SeriesStreamLoader loader;
    /**
     * selectCategory sets loading to true before it clears the grid for a new category.
     */
    public Boolean loading = false;
    public Boolean pending = false;
    public Boolean isBusy = false;

    /**
     * The page number is passed unchanged to each new loader and starts at 1.
     */
    public int page = 1;
    /**
     * categoryId stays "0" until a category is selected. initialCategoryId holds the "cat_id"
     * extra from the launching intent, or "0" when there is none.
     */
    public String categoryId = "0";
    public String initialCategoryId = "0";
    /**
     * categoryType is derived from the selected category's id in selectCategory, where only "01",
     * "02" and "03" give a non-zero value.
     */
    public int categoryType = 0;
    /**
     * selectedIndex indexes categories in openSelectedItem, so it must be below categories.size()
     * whenever that method runs. It starts at 1.
     */
    public int selectedIndex = 1;

    /**
     * The launcher is registered as a field initializer, which runs before the activity starts, as
     * registerForActivityResult requires.
     */
    public final ActivityResultLauncher resultLauncher = registerForActivityResult(
            new s0_2(3),
            new SeriesListener(this, 0)
    );

    /**
     * This is the project's own helper.DialogHelper, not the dialogs.DialogHelper imported above.
     */
    public helper.DialogHelper drawerHelper;
    public static final int DEFAULT_INDEX = 0;

    @Override
    public final int D() {
        return R.layout.activity_list;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        View v = (findViewById(R.id.theme_bg));
        ViewCompatHelper.setInsetsListener(v, new InsetsListener(13));
        ActivityHelper.initWindow(this);

        Intent intent = getIntent();
        // Without the extra, initialCategoryId keeps its default of "0".
        if (intent.hasExtra("cat_id")) {
            initialCategoryId = intent.getStringExtra("cat_id");
        }

        ActivityHelper.initDecor(this);
        ActivityHelper.initBars(this);
        ((TextView) (findViewById(R.id.tv_page_title))).setText(getString(R.string.series_home));
        (findViewById(R.id.theme_bg)).setBackgroundResource(ActivityHelper.getBackgroundRes(this));
        (findViewById(R.id.iv_back_page)).setOnClickListener(new SeriesClickListener(this, 0));

        // TV boxes hide the on-screen back icon. Back then comes from the remote, which onKeyDown
        // handles.
        if (DeviceUtils.isTvBox(this)) {
            (findViewById(R.id.iv_back_page)).setVisibility(View.GONE);
        }

        this.progressBar = findViewById(R.id.pb);
        this.emptyContainer = findViewById(R.id.fl_empty);
        this.recyclerView = findViewById(R.id.rv);
        this.categoryRecyclerView = findViewById(R.id.rv_cat);
        this.progressDialog = new ProgressDialog(this);

        this.drawerHelper = new helper.DialogHelper(
                this,
                new SeriesListener(this, 3)
        );

        // Both lists are created here, before the runnable posted at the end of onCreate can run.
        this.items = new ArrayList<>();
        categories = new ArrayList<>();

        // The constructor's span of 1 is replaced at once: six columns on a TV box, five
        // elsewhere.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gridLayoutManager.setSpanCount(DeviceUtils.isTvBox(this) ? 6 : 5);

        this.recyclerView.setLayoutManager(gridLayoutManager);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The scroll listener is given the same grid layout manager the series grid uses.
        this.recyclerView.addOnScrollListener(new LoadMoreScrollListener(this, gridLayoutManager, 4));

        LinearLayoutManager linearLayoutManagerCategory = new LinearLayoutManager(this);
        this.categoryRecyclerView.setLayoutManager(linearLayoutManagerCategory);
        this.categoryRecyclerView.setItemAnimator(new DefaultItemAnimator());

        (findViewById(R.id.btn_filter)).setOnClickListener(new SeriesClickListener(this, 1));
        (findViewById(R.id.iv_search)).setOnClickListener(new SeriesClickListener(this, 2));
        (findViewById(R.id.btn_cat_filter)).setOnClickListener(new SeriesClickListener(this, 3));

        // A delay of 0 still queues the runnable on the main looper, so it runs after onCreate and
        // the current message finish.
        new Handler(Looper.getMainLooper()).postDelayed(new SeriesActionRunnable(this, 2), 0);
    }

    /**
     * Each call builds a new loader that takes page, categoryId and categoryType as they are at
     * that moment. Later changes to these fields do not reach a loader that is already running.
     */
    public final void loadData() {
        loader = new SeriesStreamLoader(
                this,
                page,
                categoryId,
                categoryType,
                new SeriesLoadCallback(this, 1)
        );
        loader.execute();
    }

    /**
     * The name of the category at selectedIndex is checked with AppUtils.isRestricted. A
     * restricted name shows a confirmation dialog and returns without posting anything, and any
     * other name posts the runnable at once.
     */
    public final void openSelectedItem() {
        if (AppUtils.isRestricted(((CategoryItem) categories.get(selectedIndex)).name)) {
            DialogHelper.confirmCategory(this, selectedIndex, new SeriesListener(this, 2));
            return;
        }
        new Handler(Looper.getMainLooper()).postDelayed(new SeriesActionRunnable(this, 1), 0);
    }

    public final void selectCategory(int position) {
        // Positions outside the list are ignored with no state change. For example, with 4
        // categories, position 4 or -1 does nothing.
        if (position >= 0 && position < this.categories.size()) {
            this.selectedIndex = position;
            this.categoryId = ((CategoryItem) this.categories.get(position)).categoryId;
            // categoryAdapter must already be set before a valid position arrives here, because it
            // is used without a null check.
            this.categoryAdapter.setSelectedPosition(position);

            // Any loader still running for the previous category is cancelled before the shared
            // state is reset.
            if (loader != null) {
                loader.cancel();
            }

            this.loading = true;

            // The items are cleared and the adapter notified so the old category's cards disappear
            // at once. The adapter may still be null if no load has created it yet.
            if (!this.items.isEmpty()) {
                this.items.clear();
            }
            if (this.adapter != null) {
                this.adapter.notifyDataSetChanged();
            }

            // Only the ids "01", "02" and "03" map to categoryType 1 to 3. Every other id gives 0.
            // loadData passes this value to SeriesStreamLoader.
            switch (((CategoryItem) this.categories.get(position)).categoryId) {
                case "01":
                    this.categoryType = 1;
                    break;
                case "02":
                    this.categoryType = 2;
                    break;
                case "03":
                    this.categoryType = 3;
                    break;
                default:
                    this.categoryType = 0;
                    break;
            }

            // The reload is posted rather than run inline, so it happens after this selection call
            // has finished.
            new Handler(Looper.getMainLooper()).postDelayed(new SeriesActionRunnable(this, 0), 0L);
        }
    }

    /**
     * Each time the list is empty, the placeholder container is cleared before row_empty is
     * inflated into it, so repeated calls never stack placeholders.
     */
    public final void updateEmptyView() {
        if (!items.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            emptyContainer.removeAllViews();
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = layoutInflater.inflate(R.layout.row_empty, null);
            emptyContainer.addView(v);
        }
    }

    @Override
    public final void onDestroy() {
        // A dialog still showing is cancelled before the activity is torn down, so its window is
        // not left attached to a destroyed activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes this screen directly. Home is passed to ActivityHelper, and both return
        // true so the default handling is skipped.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            ActivityHelper.handleHomeKey(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
