/*
 * Android screen that searches one content category, picked by the "page" intent extra, and shows
 * the results in a six-column grid or an empty-state view. onCreate binds the views to the public
 * fields that search and updateEmptyState read, so it must run before either is used. The search
 * icon and the keyboard editor action get listeners that hold this activity. search starts a
 * background task whose SearchCallback also holds this activity.
 */
package house.play.activity;

import helper.ActivityHelper;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.activity.EdgeToEdge;
import androidx.nemosofts.LayoutActivity;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.DefaultItemAnimator;

import app.listeners.EditorActionListener;
import app.listeners.InsetsListener;
import app.listeners.SearchClickListener;
import app.listeners.SearchCallback;

import house.play.R;

import tasks.ContentSearchTask;
import tasks.SeriesSearchTask;

import compat.ViewCompatHelper;

public class SearchActivity extends LayoutActivity {

    public static final int DEFAULT_MODE = 0;

    public RecyclerView recyclerView;
    public FrameLayout emptyContainer;
    public ProgressBar progressBar;
    public EditText searchInput;
    public String pageType;

    /**
     * Returns the activity_search layout resource, which must define every id that onCreate looks
     * up.
     */
    @Override
    public int D() {
        return R.layout.activity_search;
    }

    /**
     * Reads the input text again on each call; a page value matching no case starts no task.
     */
    public void search() {
        // the trailing byte argument selects the movie-search constructor
        switch (pageType) {
            case "Movie" -> {
                // Movie and MoviePlaylist differ only in the boolean, as do Live and LivePlaylist;
                // the callback number is 1 for movies, 0 for series and 2 for live.
                new ContentSearchTask(SearchActivity.this, false, searchInput.getText().toString(), new SearchCallback(this, 1), (byte) 0).execute();
            }
            case "MoviePlaylist" -> {
                new ContentSearchTask(SearchActivity.this, true, searchInput.getText().toString(), new SearchCallback(this, 1), (byte) 0).execute();
            }
            case "Series" -> {
                new SeriesSearchTask(SearchActivity.this, searchInput.getText().toString(), new SearchCallback(this, 0)).execute();
            }
            case "Live" -> {
                new ContentSearchTask(SearchActivity.this, false, searchInput.getText().toString(), new SearchCallback(this, 2)).execute();
            }
            case "LivePlaylist" -> {
                new ContentSearchTask(SearchActivity.this, true, searchInput.getText().toString(), new SearchCallback(this, 2)).execute();
            }
        }
    }

    /**
     * Only an explicit Boolean.FALSE shows the list; both true and null show the empty view.
     */
    public void updateEmptyState(Boolean isEmpty) {
        if (Boolean.FALSE.equals(isEmpty)) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Clearing first keeps repeated empty results from stacking several empty rows in the
            // container.
            emptyContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View emptyView = inflater.inflate(R.layout.row_empty, null);
            // The empty row's secondary message is hidden, leaving only its main text.
            emptyView.findViewById(R.id.tv_empty_msg_sub).setVisibility(View.GONE);
            emptyContainer.addView(emptyView);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);

        // The insets listener is attached to the root view before the window and system bars are
        // styled.
        ViewCompatHelper.setInsetsListener(findViewById(R.id.theme_bg), new InsetsListener(11));

        ActivityHelper.setupWindow(this);
        ActivityHelper.applyStatusBar(this);
        ActivityHelper.applyNavigationBar(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ActivityHelper.getThemeBackground(this));

        findViewById(R.id.iv_back_page).setOnClickListener(new SearchClickListener(this, DEFAULT_MODE));
        // Hides the on-screen back icon on TV boxes, where onKeyDown still handles the remote's
        // back key.
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        // Left null when the intent has no "page" extra.
        pageType = this.getIntent().getStringExtra("page");
        progressBar = findViewById(R.id.pb);
        emptyContainer = findViewById(R.id.fl_empty);
        findViewById(R.id.iv_search).setOnClickListener(new SearchClickListener(this, 1));

        recyclerView = findViewById(R.id.rv);
        // The span of 1 set here is replaced by 6 on the next line, so the grid shows six items
        // per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gridLayoutManager.setSpanCount(6);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        searchInput = findViewById(R.id.edt_search);
        searchInput.setOnEditorActionListener(new EditorActionListener(this, 8));

        // Focusing the input on TV boxes lets a remote start typing without first moving focus.
        if (DeviceUtils.isTvBox(this)) {
            searchInput.requestFocus();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen and Home goes through ActivityHelper.goHome; both are consumed,
        // and every other key falls through to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            ActivityHelper.goHome(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
