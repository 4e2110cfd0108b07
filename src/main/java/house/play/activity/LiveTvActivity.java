/*
 * Shows live TV channels in a landscape grid beside a vertical category list, loading the channels
 * page by page for whichever category is selected. Two loaders share the page, selectedId and
 * sourceType fields: a PlaylistLoader when pageType is "playlist" and a LiveStreamLoader
 * otherwise, each reporting back through its own LiveTvLoadCallback. Choosing a category cancels
 * both loaders, empties the channel list and posts a reload to the main looper. updateList then
 * either attaches a fresh adapter for the first page or refreshes the existing one for appended
 * pages.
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
import app.adapter.ChannelListAdapter;

import helper.ActivityHelper;

import dialog.DialogUtils;

import helper.DialogHelper;

import house.play.R;

import app.listeners.InsetsListener;
import app.listeners.LiveTvClickListener;
import app.listeners.LiveTvListener;
import app.listeners.LiveTvLoadCallback;
import app.listeners.LiveTvRunnable;
import listeners.LoadMoreScrollListener;

import java.util.ArrayList;

import loader.LiveStreamLoader;
import loader.PlaylistLoader;

import model.CategoryItem;

import utils.AppUtils;

public class LiveTvActivity extends LayoutActivity {

    public RecyclerView channelList;
    public ChannelListAdapter channelAdapter;
    /**
     * The same list object is handed to the adapter in updateList and emptied in selectItem, so
     * clearing it and notifying the adapter blanks the grid.
     */
    public ArrayList channels;
    public ProgressBar progressBar;
    public FrameLayout emptyContainer;

    public RecyclerView categoryList;
    public CategoryAdapter navigator;
    public ArrayList<CategoryItem> categories;

    public ProgressDialog progressDialog;
    public DialogHelper dialogHelper;

    public LiveStreamLoader liveLoader;
    public PlaylistLoader playlistLoader;

    public Boolean reloadPending = false;
    /**
     * Boxed so that updateList can test it with Boolean.FALSE.equals. While false, the next
     * updateList builds and attaches a new adapter instead of notifying the old one.
     */
    public Boolean firstPage = false;
    public Boolean isBusy = false;
    /**
     * Starts at 1 and is passed unchanged to whichever loader loadData creates.
     */
    public int page = 1;
    public String pageType = "online";
    /**
     * Holds the category name in playlist mode and the category id otherwise. It stays "0" until
     * selectItem runs.
     */
    public String selectedId = "0";
    public int sourceType = 0;
    /**
     * checkPlayback reads categories at this index, so it must be a valid position in categories
     * whenever that method runs.
     */
    public int selectedIndex = 1;
    /**
     * Used as the postDelayed delay. Zero still queues the runnable behind the message currently
     * being handled rather than running it inline.
     */
    public static final int ZERO_CODE = 0;

    /**
     * Registered in a field initializer, which satisfies the rule that result launchers are
     * registered before the activity is started.
     */
    public final ActivityResultLauncher resultLauncher =
            registerForActivityResult(new s0_2(3), new LiveTvListener(this, 2));

    @Override
    public final int D() {
        return R.layout.activity_list;
    }

    public final void loadData() {
        // Exactly one loader is created per call, chosen by pageType, and each gets a separate
        // callback instance told apart by its second argument. A loader started earlier keeps its
        // field until the next call replaces it.
        if (pageType.equals("playlist")){
            playlistLoader = new PlaylistLoader(
                    LiveTvActivity.this, page, selectedId,
                    new LiveTvLoadCallback(LiveTvActivity.this, 2));
            playlistLoader.execute();
        }else{// Default pageType is online
            liveLoader = new LiveStreamLoader(
                    LiveTvActivity.this, page, selectedId, sourceType,
                    new LiveTvLoadCallback(LiveTvActivity.this, 1));
            liveLoader.execute();
        }
    }

    public final void checkPlayback() {
        String name = categories.get(selectedIndex).name;
        // The check uses the category name, not its id. A restricted name opens a dialog that is
        // given the selected index; any other name goes straight to the posted runnable.
        if (AppUtils.isRestricted(name)) {
            DialogUtils.showRestrictedDialog(this, selectedIndex, new LiveTvListener(this, 1));
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(new LiveTvRunnable(this, 1), ZERO_CODE);
        }
    }

    public final void selectItem(int position) {
        // An out-of-range position, including -1, is ignored entirely and leaves all state
        // unchanged.
        if (position >= 0 && position < categories.size()) {
            selectedIndex = position;
            if (pageType.equals("playlist")) {
                selectedId = categories.get(position).name;
            } else {
                selectedId = categories.get(position).id;
            }
            navigator.setSelectedPosition(position);
            // Both loaders are cancelled whatever the current mode, since either field may still
            // hold a request started earlier.
            if (playlistLoader != null) playlistLoader.cancel();
            if (liveLoader != null) liveLoader.cancel();
            reloadPending = true;

            // The list is emptied and the adapter notified before the reload is posted, so the
            // previous category's channels do not stay on screen meanwhile.
            if (!channels.isEmpty()) channels.clear();
            if (channelAdapter != null) channelAdapter.notifyDataSetChanged();

            if (!pageType.equals("playlist")) {
                // This local hides the field, so each selection starts again from 0. For example,
                // id "02" gives 2, while id "15" matches no case and gives 0. In playlist mode the
                // whole block is skipped and the field keeps its previous value.
                int sourceType = 0;
                if (categories != null) {
                    switch (categories.get(position).id) {
                        case "01":
                            sourceType = 1;
                            break;
                        case "02":
                            sourceType = 2;
                            break;
                        case "03":
                            sourceType = 3;
                            break;
                    }
                }
                this.sourceType = sourceType;
            }
            new Handler(Looper.getMainLooper()).postDelayed(new LiveTvRunnable(this, ZERO_CODE), ZERO_CODE);
        }
    }


    /**
     * For the first page, the adapter is built and attached, the grid takes focus and the empty
     * view is updated. For later pages, the adapter is told its data changed, so every appended
     * channel is shown.
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void updateList() {
        // A null firstPage also takes the else branch, which needs channelAdapter to exist
        // already.
        if (Boolean.FALSE.equals(firstPage)) {
            channelAdapter = new ChannelListAdapter(LiveTvActivity.this, channels,
                    new LiveTvListener(this, 5));
            channelList.setAdapter(channelAdapter);
            channelList.requestFocus();
            setEmpty();
        } else {
            channelAdapter.notifyDataSetChanged();
        }
    }

    public final void setEmpty() {
        // When the list is empty, the container's old children are removed before a new empty row
        // is inflated, so repeated calls never stack copies. The row is inflated without a parent,
        // so the container applies its own layout parameters.
        if (!channels.isEmpty()) {
            channelList.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            channelList.setVisibility(View.GONE);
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
        // The screen is forced to landscape before the window is set up.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsListener(1));
        ActivityHelper.setupWindow(this);

        Intent intent = getIntent();
        // The "pageType" extra, when present, replaces the "online" default and selects the loader
        // branch everywhere else.
        if (intent.hasExtra("pageType")) pageType = intent.getStringExtra("pageType");

        ActivityHelper.applyStyle(this);
        ActivityHelper.applyScreenSettings(this);

        ((TextView) findViewById(R.id.tv_page_title)).setText(getString(R.string.live_tv_home));
        findViewById(R.id.theme_bg).setBackgroundResource(ActivityHelper.getBackgroundRes(this));
        findViewById(R.id.iv_back_page).setOnClickListener(new LiveTvClickListener(this, 0));
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        progressBar = findViewById(R.id.pb);
        emptyContainer = findViewById(R.id.fl_empty);

        channelList = findViewById(R.id.rv);
        categoryList = findViewById(R.id.rv_cat);

        progressDialog = new ProgressDialog(this);
        dialogHelper = new DialogHelper(this, new LiveTvListener(this, 3));

        channels = new ArrayList<>();
        categories = new ArrayList<>();

        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 1);
        // The manager is created with one span and then set to 6 columns on a TV box or 5
        // elsewhere. The scroll listener is given the same manager so it can inspect the grid's
        // positions.
        mGridLayoutManager.setSpanCount(DeviceUtils.isTvBox(this) ? 6 : 5);
        channelList.setLayoutManager(mGridLayoutManager);
        channelList.setItemAnimator(d9.b_2.h());
        channelList.addOnScrollListener(new LoadMoreScrollListener(this, mGridLayoutManager, 2));

        // Orientation 1 is vertical, with reverse layout off.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
        categoryList.setLayoutManager(layoutManager);
        categoryList.setItemAnimator(d9.b_2.h());

        findViewById(R.id.btn_filter).setOnClickListener(new LiveTvClickListener(this, 1));
        findViewById(R.id.iv_search).setOnClickListener(new LiveTvClickListener(this, 2));
        // Playlist mode has no category filter button, so it is hidden rather than wired.
        if (pageType.equals("playlist")){
            findViewById(R.id.btn_cat_filter).setVisibility(View.GONE);
        }else{
            findViewById(R.id.btn_cat_filter).setOnClickListener(new LiveTvClickListener(this, 3));
        }

        // The first load is posted instead of run here, so it starts after onCreate returns.
        new Handler(Looper.getMainLooper()).postDelayed(new LiveTvRunnable(LiveTvActivity.this, 2), ZERO_CODE);
    }

    @Override
    public final void onDestroy() {
        // A dialog still showing when the activity is destroyed would outlive its window, so it is
        // cancelled before super.onDestroy.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {// This is used to navigate through keys
        // Only key-down events are handled. Back finishes the screen directly, Home is delegated
        // to the helper, and every other key falls through to the default handling.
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
