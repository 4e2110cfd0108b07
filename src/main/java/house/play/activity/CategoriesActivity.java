/*
 * Shows a landscape two-column grid of categories and swaps it for an empty-state row when there
 * is nothing to show. onCreate sets up the window, back button, helpers and grid, then starts a
 * CategoriesLoadTask that is handed this activity. updateListVisibility picks between the list and
 * the empty container from the shared categories list, which starts out empty. A still-showing
 * progress dialog is cancelled in onDestroy, and back and home key presses are handled directly in
 * onKeyDown.
 */
package house.play.activity;

import adapter.CategoriesLoader;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;
import androidx.nemosofts.LayoutActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import data.DataHelper;

import storage.ContentCache;

import androidx.recyclerview.widget.DefaultItemAnimator;

import helper.ActivityHelper;

import house.play.R;

import app.listeners.InsetsListener;

import java.util.ArrayList;

import manager.AdManager;

import ui.CategoriesLoadTask;
import app.listeners.CategoryClickHandler;

public class CategoriesActivity extends LayoutActivity {

    public static final int NO_FLAGS = 0;

    /**
     * Raw list that updateListVisibility tests for emptiness; it is created empty in onCreate
     * before the load task starts.
     */
    public ArrayList categories;
    public RecyclerView categoriesList;
    public FrameLayout emptyContainer;
    public ContentCache listener;
    public DataHelper dataHelper;
    public ProgressDialog progressDialog;
    public AdManager presenter;
    public CategoriesLoader dataLoader;

    @Override
    public final int D() {
        return R.layout.activity_categories;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        // Edge to edge activity view
        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsListener(17));

        ActivityHelper.setupWindow(this);
        ActivityHelper.applyStatusBar(this);
        ActivityHelper.applyNavigationBar(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ActivityHelper.getBackgroundResId(this));
        // On TV boxes the on-screen back arrow is hidden, leaving the remote's back key to
        // onKeyDown.
        findViewById(R.id.iv_back_page).setOnClickListener(v -> onBackPressed());
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        progressDialog = new ProgressDialog(this);
        listener = new ContentCache(this, 1);
        dataHelper = new DataHelper(this);
        presenter = new AdManager(this, new CategoryClickHandler(this));

        categories = new ArrayList<>();
        emptyContainer = findViewById(R.id.fl_empty);
        categoriesList = findViewById(R.id.rv);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanCount(2);
        categoriesList.setLayoutManager(gridLayoutManager);
        categoriesList.setItemAnimator(new DefaultItemAnimator());
        // Started only after every field above is set, so the task receives an activity whose
        // views and helpers already exist.
        new CategoriesLoadTask(this,3).execute();
    }

    @Override
    public final void onDestroy() {
        // A dialog still showing at destruction is cancelled first, so it is not left on a window
        // that is going away.
        if (progressDialog != null && progressDialog.isShowing()){
            progressDialog.cancel();
        }
        super.onDestroy();
    }

    public final void updateListVisibility() {
        if (!categories.isEmpty()) {
            categoriesList.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
            // On a TV box the list takes focus so the remote can move through it straight away.
            if (DeviceUtils.isTvBox(this)) {
                categoriesList.requestFocus();
            }
        } else {
            categoriesList.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);

            // The container is cleared before the empty row is added, so repeated calls leave
            // exactly one copy of it.
            emptyContainer.removeAllViews();
            LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = li.inflate(R.layout.row_empty, null);
            // Only the main empty message is kept; the secondary line of the row is hidden.
            v.findViewById(R.id.tv_empty_msg_sub).setVisibility(View.GONE);
            emptyContainer.addView(v);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is acted on at key-down and finishes the activity directly, while home goes to the
        // helper. Both return true so the event stops here, and every other key or action falls
        // through to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK ) {
            finish();
            return true;
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            ActivityHelper.handleHomeKey(this);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
