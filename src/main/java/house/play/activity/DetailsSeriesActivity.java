/*
 * Shows the details page of one series from its series_id, series_name, series_rating and
 * series_cover intent extras, and lists its episodes. onCreate sets up the window, helpers, banner
 * and views, then fetchSeriesInfo requests the series through SeriesInfoTask. updateEpisodes
 * narrows the shared episodes list into filteredEpisodes by categoryId and rebinds the adapter.
 * hideShimmer removes the loading indicator chosen by the shimmer setting. Back and home are
 * handled in onKeyDown, and a still-showing progress dialog is cancelled in onDestroy.
 */
package house.play.activity;

import app.adapter.EpisodesAdapter;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;
import androidx.nemosofts.LayoutActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import utils.AppUtils;

import config.AppConfig;

import data.DataHelper;

import house.play.dispatch.CallbackDispatcher;

import helper.ActivityHelper;

import house.play.R;

import app.listeners.InsetsListener;

import java.util.ArrayList;

import manager.AdManager;
import dbase.DBHelper;

import model.Episode;

import task.SeriesInfoTask;

import app.listeners.DetailsSeriesClickListener;
import app.listeners.SeriesEpisodeSelectListener;

public class DetailsSeriesActivity extends LayoutActivity {

    public static final int DEFAULT_MODE = 0;

    /**
     * These defaults hold only until onCreate replaces the four series values with the intent
     * extras; getStringExtra yields null for an extra that is absent.
     */
    public String seriesId = "0", seriesName = "", seriesCover = "", seriesRating = "";
    /**
     * In updateEpisodes a categoryId of "0" means no filter, and selectedTitle is handed to each
     * new EpisodesAdapter.
     */
    public String categoryId = "0", selectedTitle = "", selectedSubtitle = "";
    /**
     * episodes holds every loaded episode and filteredEpisodes the subset on screen;
     * updateEpisodes reads the first and rebuilds the second in place.
     */
    public ArrayList episodes, filteredEpisodes, allItems;
    public RecyclerView episodesList;
    public EpisodesAdapter episodesAdapter;
    public int backgroundRes, pendingFlag = 0;
    public TextView pageTitle, directorText, releaseText, genreText, plotText;
    public ImageView seriesImage, favoriteButton, star1, star2, star3, star4, star5;
    public DataHelper userSession;
    public DBHelper playbackStore;
    public AdManager adHelper;
    public ProgressDialog progressDialog;
    public LinearLayout pageLayout;
    public FrameLayout shimmerContainer;

    @Override
    public final int D() {
        return R.layout.activity_details_series;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        // Edge to edge activity view
        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg_details), new InsetsListener(19));

        ActivityHelper.setupWindow(this);
        ActivityHelper.applyStatusBar(this);
        ActivityHelper.applyNavigationBar(this);

        backgroundRes = ActivityHelper.getBackgroundResId(this);

        ((ImageView) findViewById(R.id.iv_bg_blur)).setImageResource(backgroundRes);
        ((ImageView) findViewById(R.id.iv_alpha)).setImageResource(backgroundRes);

        findViewById(R.id.iv_back_page).setOnClickListener(v -> onBackPressed());
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        seriesId = getIntent().getStringExtra("series_id");
        seriesName = getIntent().getStringExtra("series_name");
        seriesRating = getIntent().getStringExtra("series_rating");
        seriesCover = getIntent().getStringExtra("series_cover");

        adHelper = new AdManager(this);
        playbackStore = new DBHelper(this);
        userSession = new DataHelper(this);
        // adHelper is replaced here by an AdManager that also carries a
        // SeriesEpisodeSelectListener, and the banner below uses this second instance.
        adHelper = new AdManager(this, new SeriesEpisodeSelectListener(this));

        // The lists are created before any fetch, so updateEpisodes never finds them null.
        allItems = new ArrayList<>();
        episodes = new ArrayList<>();
        filteredEpisodes = new ArrayList<>();

        progressDialog = new ProgressDialog(this);

        LinearLayout adContainer = findViewById(R.id.ll_adView);
        adHelper.showBanner(adContainer, AppConfig.seriesDetailsBanner);

        pageLayout = findViewById(R.id.ll_page);
        shimmerContainer = findViewById(R.id.fl_shimmer);

        pageTitle = findViewById(R.id.tv_page_title);
        seriesImage = findViewById(R.id.iv_series);
        directorText = findViewById(R.id.tv_directed);
        releaseText = findViewById(R.id.tv_release);
        genreText = findViewById(R.id.tv_genre);
        plotText = findViewById(R.id.tv_plot);
        favoriteButton = findViewById(R.id.iv_fav);
        star1 = findViewById(R.id.iv_star_1);
        star2 = findViewById(R.id.iv_star_2);
        star3 = findViewById(R.id.iv_star_3);
        star4 = findViewById(R.id.iv_star_4);
        star5 = findViewById(R.id.iv_star_5);
        favoriteButton.setOnClickListener(new DetailsSeriesClickListener(this, 1));

        findViewById(R.id.ll_play_trailer).setOnClickListener(new DetailsSeriesClickListener(this, 2));

        episodesList = findViewById(R.id.rv_episodes);
        LinearLayoutManager verticalLayout = new LinearLayoutManager(this);
        episodesList.setLayoutManager(verticalLayout);
        // Nested scrolling is turned off, so the episode list does not take part in nested
        // scrolling with a scrolling parent.
        episodesList.setNestedScrollingEnabled(false);

        fetchSeriesInfo();
    }

    @Override
    public final void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing()){
            progressDialog.cancel();
        }
        super.onDestroy();
    }

    public final void fetchSeriesInfo() {
        // Builds a get_series_info request with series_id set to seriesId plus the saved
        // credentials, and runs it through SeriesInfoTask with CallbackDispatcher code 21. Without
        // a connection only the not-connected message is used, and nothing is retried.
        if (NetworkUtils.isConnected(this)) {
            new SeriesInfoTask(this, new CallbackDispatcher(this, 21),
                    AppUtils.buildRequest("get_series_info", "series_id", seriesId, userSession.getUserName(), userSession.getPassword()))
                    .execute();
        } else {
            Toasty.makeText(this, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
        }
    }

    public final void hideShimmer() {
        // With shimmer on, the placeholder is hidden and emptied and the dialog is left alone;
        // otherwise the dialog is dismissed only if it is still showing.
        if (Boolean.TRUE.equals(userSession.isShimmerEnabled())) {
            shimmerContainer.setVisibility(View.GONE);
            shimmerContainer.removeAllViews();
        } else {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    public final void updateEpisodes() {
        // With no episodes at all only the empty message is shown; the list and adapter are left
        // as they were.
        if (episodes.isEmpty()) {
            findViewById(R.id.tv_empty_msg).setVisibility(View.VISIBLE);
        } else {
            if (!filteredEpisodes.isEmpty()) {
                // Cleared first, so each call filters from scratch instead of appending to the
                // last result.
                filteredEpisodes.clear();
            }

            // Keeps the episodes whose categoryId equals the selected one. For example, with
            // categoryId "2" and episodes in categories "1", "2" and "2", two are kept; "0" copies
            // them all.
            if (!categoryId.equals("0")) {
                for (Object o : episodes) {
                    Episode vodEpisode = (Episode) o;
                    if (vodEpisode.categoryId.equals(categoryId)) {
                        filteredEpisodes.add(vodEpisode);
                    }
                }
            } else {
                filteredEpisodes.addAll(episodes);
            }
            if (!filteredEpisodes.isEmpty()) {
                // A non-empty result always gets a new adapter built with the current cover and
                // selectedTitle, rather than an update to the old one.
                episodesAdapter = new EpisodesAdapter(this, filteredEpisodes, seriesCover, selectedTitle, new SeriesEpisodeSelectListener(this));
                episodesList.setAdapter(episodesAdapter);
            } else if (episodesAdapter != null) {
                episodesAdapter.notifyDataSetChanged();
            }
            // The empty message tracks the filtered list, so it shows when a category has no
            // episodes even though the series has some.
            findViewById(R.id.tv_empty_msg).setVisibility(filteredEpisodes.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back at key-down finishes the activity and home goes to the helper, both consuming the
        // event; other keys and actions fall through to the default handling.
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
