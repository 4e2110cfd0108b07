/*
 * Lists the catch-up entries of one category in a two-column grid, in landscape. The category
 * comes from the intent extras cat_id and cat_name, and the name is shown in the page title after
 * the catch-up label. onCreate sets up the dialog, the ContentCache, a ListPresenter with a
 * CatchUpLiveListener and the empty items list. It then starts CatchUpTask with code 2.
 * refreshView shows either the grid or an empty placeholder according to items, and onDestroy
 * cancels a showing progress dialog.
 */
package house.play.activity;

import helper.ActivityHelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.nemosofts.LayoutActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.ViewCallback;

import androidx.recyclerview.widget.DefaultItemAnimator;

import events.CatchUpLiveListener;
import events.CatchUpTask;

import app.adapter.MixedListAdapter;

import house.play.R;

import java.util.ArrayList;
import java.util.WeakHashMap;

import storage.ContentCache;

import data.ListPresenter;

import compat.ViewCompatHelper;
import compat.ViewTagStore;

public class CatchUpLiveActivity extends LayoutActivity{

    public static final int DEFAULT_ZERO = 0;
    public ArrayList items;
    public ProgressDialog progressDialog;
    public ListPresenter presenter;
    public MixedListAdapter liveAdapter;
    public ContentCache loader;
    public RecyclerView recyclerView;
    public FrameLayout emptyContainer;
    /**
     * Defaults to "0" but is overwritten in onCreate by the cat_id extra, which is null when that
     * extra is absent.
     */
    public String categoryId = "0";

    @Override
    public int D() {
        return R.layout.activity_catch_up;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);

        WeakHashMap registry = ViewTagStore.registry;
        ViewCompatHelper.setCallback(findViewById(R.id.theme_bg), new ViewCallback(16));

        ActivityHelper.setupTheme(this);
        ActivityHelper.setupWindow(this);
        ActivityHelper.setupBars(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ActivityHelper.getBackgroundRes(this));

        // back key
        findViewById(R.id.iv_back_page).setOnClickListener(v -> finish());
        // TV boxes hide the back icon and rely on the BACK key handled in onKeyDown.
        if (DeviceUtils.isTvBox(CatchUpLiveActivity.this)){
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        // Both extras are read without a fallback, so a missing extra gives null.
        categoryId = getIntent().getStringExtra("cat_id");
        String categoryName = getIntent().getStringExtra("cat_name");

        TextView tvTitle = findViewById(R.id.tv_page_title);
        // Joined with " | "; for example, cat_name "Sports" gives the catch_up_home text followed
        // by " | Sports", and a null name appears as the text "null".
        tvTitle.setText(getString(R.string.catch_up_home) + " | " + categoryName);

        progressDialog  = new ProgressDialog(CatchUpLiveActivity.this);
        loader = new ContentCache(CatchUpLiveActivity.this, 1);

        // This presenter differs from CatchUpActivity's by its listener, CatchUpLiveListener.
        presenter = new ListPresenter(CatchUpLiveActivity.this, new CatchUpLiveListener(CatchUpLiveActivity.this));

        items = new ArrayList<>();

        emptyContainer = findViewById(R.id.fl_empty);

        recyclerView = findViewById(R.id.rv);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanCount(2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Code 2 selects this screen's branch of CatchUpTask. It runs only after categoryId, the
        // presenter, items and views are assigned.
        new CatchUpTask(CatchUpLiveActivity.this, 2).start();
    }

    /**
     * A non-empty items list shows the grid and hides the placeholder, and on a TV box focus moves
     * to the grid. An empty list hides the grid and replaces the content of fl_empty with one
     * fresh row_empty. removeAllViews runs first so repeated calls leave a single placeholder, and
     * the placeholder's subtitle is hidden.
     */
    public void refreshView() {
        if (!items.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
            if (DeviceUtils.isTvBox(CatchUpLiveActivity.this)) {
                recyclerView.requestFocus();
            }
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            emptyContainer.removeAllViews();
            // A null parent is passed to inflate, so the row's root layout params are not applied;
            // the matching lint warning is suppressed.
            @SuppressLint("InflateParams")
            View empty = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.row_empty, null);
            empty.findViewById(R.id.tv_empty_msg_sub).setVisibility(View.GONE);
            emptyContainer.addView(empty);
        }
    }

    /**
     * On ACTION_DOWN, BACK finishes and HOME calls ActivityHelper.goHome, and both are consumed.
     * Any other key or action goes to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if(event.getAction()== KeyEvent.ACTION_DOWN){
            switch (keyCode){
                case KeyEvent.KEYCODE_BACK:
                    finish();
                    return true;
                case KeyEvent.KEYCODE_HOME:
                    ActivityHelper.goHome(this);
                    return true;
            }
        }
        return super.onKeyDown(keyCode,event);
    }

    /**
     * A progress dialog still showing at teardown is cancelled first so it does not outlive the
     * activity's window.
     */
    @Override
    public void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing()) {progressDialog.cancel();}
        super.onDestroy();
    }
}
