/*
 * Shows the details page of one movie, chosen by the stream_id, stream_name, stream_icon and
 * stream_rating intent extras. onCreate binds the views, sets the Play or Resume label from a
 * stored seek position, wires each control to a MovieClickListener with its own code, registers
 * the permission launcher and then fetches the movie info through MovieInfoTask. hideLoading
 * removes the loading indicator that the shimmer setting selects, and checkStoragePermission gates
 * storage access. updateDownloadState mirrors the matching entry of DownloadService.downloadItems
 * and reposts progressUpdater on handler every second until onPause removes it.
 */
package house.play.activity;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.s0_2;
import androidx.nemosofts.LayoutActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;

import utils.AppUtils;

import config.AppConfig;

import data.DataHelper;

import house.play.dispatch.CallbackDispatcher;

import helper.ActivityHelper;

import house.play.R;

import app.listeners.InsetsListener;

import java.util.Random;

import manager.AdManager;
import dbase.DBHelper;

import model.ContentHelper;
import model.DownloadItem;
import model.DownloadState;

import results.ResultCallback;

import house.play.task.MultiTaskRunner;

import task.MovieInfoTask;

import ui.MovieClickListener;

public class DetailsMovieActivity extends LayoutActivity {

    public String streamId, streamName, streamIcon, streamRating;
    public int state = 0;
    public DataHelper userSession;
    public DBHelper playbackStore;
    public ProgressDialog progressDialog;
    public AdManager adHelper;
    public ImageView favoriteButton, downloadButton, downloadCloseButton, posterImage, star1, star2, star3, star4, star5;
    public TextView pageTitle, directorText, releaseText, durationText, genreText, castText, plotText;
    public ActivityResultLauncher<String> resultLauncher;
    public int backgroundRes;
    public LinearLayout pageLayout;
    /**
     * May be null; updateDownloadState sets its isDownloading flag only when it is present.
     */
    public DownloadState downloadState;
    public FrameLayout shimmerContainer;
    public ContentHelper contentHelper;
    public ProgressBar downloadProgress;
    /**
     * Bound to the main looper, so runnables posted on it run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The runnable that updateDownloadState reschedules and onPause cancels.
     */
    public final MultiTaskRunner progressUpdater = new MultiTaskRunner(this,21);

    @Override
    public final int D() {
        return R.layout.activity_details_movie;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        // Edge to edge activity view
        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg_details), new InsetsListener(18));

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

        progressDialog = new ProgressDialog(this);
        // stream_id is the key used for the seek lookup, the info request and matching download
        // items.
        streamId = getIntent().getStringExtra("stream_id");
        streamName = getIntent().getStringExtra("stream_name");
        streamIcon = getIntent().getStringExtra("stream_icon");
        streamRating = getIntent().getStringExtra("stream_rating");

        adHelper = new AdManager(this);
        playbackStore = new DBHelper(this);
        userSession = new DataHelper(this);

        pageLayout = findViewById(R.id.ll_page);
        shimmerContainer = findViewById(R.id.fl_shimmer);

        posterImage = findViewById(R.id.iv_poster);
        pageTitle = findViewById(R.id.tv_page_title);
        favoriteButton = findViewById(R.id.iv_fav);
        downloadButton = findViewById(R.id.iv_download);
        downloadProgress = findViewById(R.id.pb_download);
        downloadCloseButton = findViewById(R.id.iv_download_close);
        directorText = findViewById(R.id.tv_directed);
        releaseText = findViewById(R.id.tv_release);
        durationText = findViewById(R.id.tv_duration);
        genreText = findViewById(R.id.tv_genre);
        castText = findViewById(R.id.tv_cast);
        plotText = findViewById(R.id.tv_plot);
        star1 = findViewById(R.id.iv_star_1);
        star2 = findViewById(R.id.iv_star_2);
        star3 = findViewById(R.id.iv_star_3);
        star4 = findViewById(R.id.iv_star_4);
        star5 = findViewById(R.id.iv_star_5);
        ProgressBar pr_movie = findViewById(R.id.pr_movies);
        TextView tv_play_movie = findViewById(R.id.tv_play_movie);
        // A stored seek entry switches the label to Resume even when the bar below stays hidden.
        if (playbackStore.hasSeekPosition("movie_seek", streamId, streamName)) {
            tv_play_movie.setText(R.string.resume);
            try {
                long position = playbackStore.getSeekPosition("movie_seek", streamId, streamName);
                // Only a positive position shows the bar; a stored 0, for example, keeps the
                // Resume label but hides the bar.
                if (position > 0) {
                    pr_movie.setVisibility(View.VISIBLE);
                    // Math.toIntExact throws ArithmeticException for a position beyond the int
                    // range, which lands in the catch below and hides the bar.
                    pr_movie.setProgress(Math.toIntExact(position));
                } else {
                    pr_movie.setVisibility(View.GONE);
                }
            } catch (Exception e){
                pr_movie.setVisibility(View.GONE);
            }
        } else {
            tv_play_movie.setText(R.string.play);
            pr_movie.setVisibility(View.GONE);
        }

        // Each MovieClickListener gets a different code, 2 to 7, one per control.
        favoriteButton.setOnClickListener(new MovieClickListener(this, 2));
        downloadCloseButton.setOnClickListener(new MovieClickListener(this, 3));

        findViewById(R.id.ll_play_movie).setOnClickListener(new MovieClickListener(this, 4));
        findViewById(R.id.ll_play_trailer).setOnClickListener(new MovieClickListener(this, 5));
        findViewById(R.id.ll_images).setOnClickListener(new MovieClickListener(this, 6));

        findViewById(R.id.iv_feedback).setOnClickListener(new MovieClickListener(this, 7));

        LinearLayout adContainer = findViewById(R.id.ll_adView);
        adHelper.showBanner(adContainer, AppConfig.movieDetailsBanner);

        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.ll_play_movie).requestFocus();
        }
        // The launcher is registered inside onCreate, as the activity result API requires
        // registration before the activity starts. checkStoragePermission relies on this field,
        // and grant results go to ResultCallback.
        resultLauncher = registerForActivityResult(new s0_2(2), new ResultCallback(this, 11));
        fetchMovieInfo();
    }

    @Override
    public final void onPause() {
        try {
            // Stops the once-a-second progress polling while the activity is paused. A failure is
            // only logged, so super.onPause still runs.
            handler.removeCallbacks(progressUpdater);
        } catch (Exception e){
            Log.e("DetailsMovieActivity", "onPause: ", e);
        }
        super.onPause();
    }

    /**
     * Picks the permission by API level: READ_MEDIA_VIDEO from TIRAMISU (API 33),
     * READ_EXTERNAL_STORAGE from Q (API 29) up to 32, and WRITE_EXTERNAL_STORAGE below that. When
     * it is not granted the request is launched and false is returned at once, so the caller must
     * not go on. The grant outcome arrives later through ResultCallback.
     */
    public final Boolean checkStoragePermission(){
        int api;
        String permission;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            permission = android.Manifest.permission.READ_MEDIA_VIDEO;
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            permission = Manifest.permission.READ_EXTERNAL_STORAGE;
        } else {
            permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }

        api = ContextCompat.checkSelfPermission(this, permission);
        if (api != PackageManager.PERMISSION_GRANTED) {
            resultLauncher.launch(permission);
            return false;
        }
        return true;
    }

    public final void fetchMovieInfo() {
        // Builds a get_vod_info request with vod_id set to streamId plus the saved user name and
        // password, and runs it through MovieInfoTask with CallbackDispatcher code 20. Without a
        // connection only the not-connected message is used, and nothing is retried.
        if (NetworkUtils.isConnected(this)) {
            new MovieInfoTask(this, new CallbackDispatcher(this, 20),
                    AppUtils.buildRequest("get_vod_info", "vod_id", streamId, userSession.getUserName(), userSession.getPassword()))
                    .execute();
        } else {
            Toasty.makeText(this, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
        }
    }

    public final void hideLoading() {
        // The shimmer setting chooses what is removed. With shimmer on, the placeholder is hidden
        // and emptied and the dialog is left alone; otherwise the dialog is dismissed only if it
        // is still showing.
        if (Boolean.TRUE.equals(userSession.isShimmerEnabled())) {
            shimmerContainer.setVisibility(View.GONE);
            shimmerContainer.removeAllViews();
        } else {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    public final void updateDownloadState() {
        Handler handler = this.handler;
        MultiTaskRunner updater = this.progressUpdater;

        try {
            boolean partial = false;
            int index = 0;
            // With no downloads at all the views are hidden and the method returns early, but the
            // finally block still schedules the next check.
            if (DownloadService.downloadItems.isEmpty()) {
                downloadProgress.setVisibility(View.GONE);
                downloadCloseButton.setVisibility(View.GONE);
                return;
            } else {
                // Linear search for the first item whose streamId equals this movie's, with index
                // keeping its position. For example, with items for ids "7" and "12" and streamId
                // "12", partial becomes true and index becomes 1.
                for (int i = 0; i < DownloadService.downloadItems.size(); i++) {
                    if (streamId.equals(((DownloadItem) DownloadService.downloadItems.get(i)).streamId)) {
                        partial = true;
                        index = i;
                        break;
                    }
                }
            }
            if (partial) {
                if (downloadState != null) {
                    downloadState.isDownloading = true;
                }
                downloadProgress.setVisibility(View.VISIBLE);
                downloadCloseButton.setVisibility(View.VISIBLE);
                // The bar shows that item's progress value directly.
                downloadProgress.setProgress(((DownloadItem) DownloadService.downloadItems.get(index)).progress);
            } else {
                downloadProgress.setVisibility(View.GONE);
                downloadCloseButton.setVisibility(View.GONE);
            }
        } catch (java.lang.Exception e) {
            Random random = AppUtils.random;
        } finally {
            // Check the download progress again in one second
            handler.removeCallbacks(updater);
            handler.postDelayed(updater, 1000);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back at key-down finishes the activity, home goes to the helper, and both consume the
        // event; anything else falls through to the default handling.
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
