/*
 * Lets the user pick a live channel from a category list and a paged channel grid. Categories load
 * through a MultiTaskRunner of kind 26. selectItem resets the paging state, and loadItems fetches
 * one page through a ListTask into FilterLoadCallback. The scroll listener asks for further pages
 * with a MultiTaskRunner of pageKind(). page, isLoading and isOver are shared between the
 * listener, these methods and the callbacks, and guard against overlapping or needless page loads.
 */
package house.play.activity;

import helper.ActivityHelper;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;
import androidx.nemosofts.LayoutActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CategoryAdapter;
import app.adapter.ChannelListAdapter;
import app.listeners.FilterLoadCallback;
import app.listeners.FilterClickListener;
import app.listeners.InsetsListener;
import app.listeners.ScrollLoadListener;

import house.play.R;
import house.play.task.MultiTaskRunner;

import java.util.ArrayList;

import loader.Content;
import loader.ListTask;
import loader.Models;

import model.CategoryItem;

/**
 * Picks a live channel: categories on the left (the first three are favourites, recently watched
 * and recently added), a category's channels paged on the right. A click on a channel returns its
 * stream_id with RESULT_OK (FilterCallback); the caller starts this screen with REQUEST_CODE.
 */
public class FilterActivity extends LayoutActivity {

    /**
     * The request code callers pass when starting this screen for a result.
     */
    public static final int REQUEST_CODE = 101;

    public ProgressDialog progressDialog;
    public ProgressBar progressBar;
    public View emptyFrame;
    public RecyclerView rvCategories, rvItems;
    public CategoryAdapter categoryAdapter;
    public ChannelListAdapter itemAdapter;
    public final ArrayList<CategoryItem> categoryList = new ArrayList<>();
    /** The channels shown; items is the same list. */
    public final ArrayList itemList = new ArrayList<>(), items = itemList;
    public String selectedCategoryId = "0";
    /**
     * Index 3 is the entry after the three fixed lists; selectItem always sets selectedIndex and
     * selectedPosition to the same value.
     */
    public int selectedIndex = 3, selectedPosition = 3, page = 1;
    /** isOver: the last page came; isScroll: the page loading is a further one (featured asks for it). */
    public Boolean isOver = false, isScroll = false, isLoading = false;
    public boolean featured;

    @Override
    public int D() {
        return R.layout.activity_filter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsListener(33));
        ActivityHelper.setupWindow(this);
        ActivityHelper.setupBars(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ActivityHelper.getBackgroundRes(this));
        findViewById(R.id.iv_back_page).setOnClickListener(new FilterClickListener(this, 0));
        findViewById(R.id.btn_filter).setOnClickListener(new FilterClickListener(this, 1));
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.live_tv_home);

        progressDialog = new ProgressDialog(this);
        progressBar = findViewById(R.id.pb);
        emptyFrame = findViewById(R.id.tv_empty_msg);
        rvCategories = findViewById(R.id.rv_cat);
        rvCategories.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvItems = findViewById(R.id.rv);
        // Five columns on TV boxes, four elsewhere; the span count also sets how early the next
        // page is asked for.
        GridLayoutManager grid = new GridLayoutManager(this, DeviceUtils.isTvBox(this) ? 5 : 4);
        rvItems.setLayoutManager(grid);
        // The last row in view asks for the next page, one page at a time, until an empty one.
        rvItems.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fires when the last visible position is within one row of the end. For example,
                // with 4 columns and 20 channels, position 16 gives 16 + 4 >= 20. isLoading is set
                // before posting, so further scroll events do not queue a second load.
                if (!isLoading && !isOver && grid.getItemCount() > 0
                        && grid.findLastVisibleItemPosition() + grid.getSpanCount() >= grid.getItemCount()) {
                    isLoading = true;
                    // Posted to the main looper instead of running inside the scroll callback.
                    new Handler(Looper.getMainLooper()).post(new MultiTaskRunner(new ScrollLoadListener(FilterActivity.this), pageKind()));
                }
            }
        });
        loadCategories();
    }

    /** The MultiTaskRunner kind that loads this screen's next page. */
    int pageKind() {
        return 27;
    }

    /** The server's live categories, through FilterLoadCallback (0). */
    public void loadCategories() {
        new Handler(Looper.getMainLooper()).post(new MultiTaskRunner(this, 26));
    }

    /** Highlights the category at index and loads its first page. */
    public void selectItem(int index) {
        selectedIndex = selectedPosition = index;
        selectedCategoryId = categoryList.get(index).id;
        categoryAdapter.setSelectedPosition(index);
        // Old channels are cleared and the adapter told at once, so the grid is empty while the
        // new page loads.
        itemList.clear();
        if (itemAdapter != null) {
            itemAdapter.notifyDataSetChanged();
        }
        page = 1;
        // A new category starts over at page 1 with no end reached and no load pending.
        isOver = isScroll = isLoading = featured = false;
        loadItems();
    }

    /** A further page of the selected category. */
    public void pageScroll() {
        // isScroll is true only while featured is set; otherwise a further page loads like a plain
        // one.
        isScroll = featured;
        loadItems();
    }

    /** One page of the selected category, into FilterLoadCallback (1); "01" to "03" are the fixed lists. */
    public void loadItems() {
        String id = selectedCategoryId;
        // For example, "02" gives source 2, while any server category id such as "15" gives 0.
        int source = id.equals("01") ? 1 : id.equals("02") ? 2 : id.equals("03") ? 3 : 0;
        FilterLoadCallback callback = new FilterLoadCallback(this, 1);
        // id and page are copied first, so the loading step uses this call's values even if
        // selectItem changes the fields before it runs.
        int page = this.page;
        new ListTask(callback::onStart, () -> Models.map(Content.streamPage(this, "live", id, source, page), Models::channel),
                callback::onResult).execute();
    }

    /** Shows the empty message when no channel is listed. */
    public void setEmpty() {
        // The two views are always opposite: either the empty message or the grid.
        emptyFrame.setVisibility(itemList.isEmpty() ? View.VISIBLE : View.GONE);
        rvItems.setVisibility(itemList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // cancelled first.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a BACK or HOME press is taken here; everything else gets the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    finish();
                    return true;
                case KeyEvent.KEYCODE_HOME:
                    ActivityHelper.goHome(this);
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
