/*
 * Lists catch-up categories in a two-column grid, in landscape. onCreate builds the progress
 * dialog, the ContentCache, a ListPresenter with a CatchUpCategoryListener, and the empty items
 * list. It starts CatchUpTask with code 0 only after all of these fields are set. refreshView
 * switches between the grid and an empty placeholder depending on whether items is empty.
 * onDestroy cancels the progress dialog if it is still showing.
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

import androidx.activity.EdgeToEdge;
import androidx.nemosofts.LayoutActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.ViewCallback;

import androidx.recyclerview.widget.DefaultItemAnimator;

import app.listeners.CatchUpCategoryListener;
import events.CatchUpTask;

import adapters.CatchUpAdapter;

import house.play.R;

import java.util.ArrayList;
import java.util.WeakHashMap;

import storage.ContentCache;

import data.ListPresenter;

import compat.ViewCompatHelper;
import compat.ViewTagStore;

public class CatchUpActivity extends LayoutActivity {

    public static final int DEFAULT_ZERO = 0;
    /**
     * Starts as an empty ArrayList in onCreate; refreshView reads only its emptiness to decide
     * what to show.
     */
    public ArrayList items;
    public ProgressDialog progressDialog;
    public ListPresenter presenter;
    public CatchUpAdapter adapter;
    public ContentCache loader;
    public RecyclerView recyclerView;
    public FrameLayout emptyContainer;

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
        ViewCompatHelper.setCallback(findViewById(R.id.theme_bg), new ViewCallback(14));

        ActivityHelper.setupTheme(this);
        ActivityHelper.setupWindow(this);
        ActivityHelper.setupBars(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ActivityHelper.getBackgroundRes(this));

        // back key
        findViewById(R.id.iv_back_page).setOnClickListener(v -> finish());

        // On a TV box the on-screen back icon is hidden; the BACK key in onKeyDown still closes
        // the screen.
        if (DeviceUtils.isTvBox(CatchUpActivity.this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        progressDialog = new ProgressDialog(CatchUpActivity.this);
        loader = new ContentCache(CatchUpActivity.this, 1);

        presenter = new ListPresenter(CatchUpActivity.this, new CatchUpCategoryListener(CatchUpActivity.this));

        items = new ArrayList<>();

        emptyContainer = findViewById(R.id.fl_empty);

        recyclerView = findViewById(R.id.rv);
        // Two columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanCount(2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Started last so that the presenter, loader, items and views are already assigned when
        // the task runs.
        new CatchUpTask(CatchUpActivity.this, 0).start();
    }

    /**
     * With items present, the grid is shown and the placeholder hidden, and on a TV box focus
     * moves to the grid for remote navigation. With items empty, the old content of fl_empty is
     * removed before a fresh row_empty is added, so repeated calls never stack placeholders. The
     * subtitle line of the placeholder is hidden.
     */
    public void refreshView() {
        if (!items.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
            if (DeviceUtils.isTvBox(CatchUpActivity.this)) {
                recyclerView.requestFocus();
            }
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            emptyContainer.removeAllViews();
            // Inflating with a null parent means the row's root layout params are not applied; the
            // lint warning for that is suppressed here.
            @SuppressLint("InflateParams")
            View empty = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.row_empty, null);
            empty.findViewById(R.id.tv_empty_msg_sub).setVisibility(View.GONE);
            emptyContainer.addView(empty);
        }
    }

    /**
     * BACK finishes and HOME calls ActivityHelper.goHome, both only on ACTION_DOWN and both
     * consumed; other keys reach super.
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
     * Cancelling a still-showing dialog before the activity goes away keeps its window from
     * outliving the activity.
     */
    @Override
    public void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing()) {progressDialog.cancel();}
        super.onDestroy();
    }
}
