/*
 * Offers data-clearing actions as a two-column grid. The first entry shows the cache size, and for
 * player types "one_ui" and "stream" five database entries follow it. onCreate works out the cache
 * size once, by walking the internal and external cache directories, and updateItems builds the
 * entries. clearData shows a progress dialog and posts the actual work to run 500 ms later.
 * updateItems can be called again to refresh the labels in place, reusing the adapter created on
 * the first call. onDestroy closes the DBHelper.
 */
package house.play.activity;

import handlers.ItemClickHandler;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.emoji2.text.k_2;
import androidx.mediarouter.app.c_2;
import androidx.nemosofts.LayoutActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.FormatUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.InsetsListener;

import adapter.OptionAdapter;

import house.play.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import storage.SettingsStore;

import model.SettingItem;

import dbase.DBHelper;

import helper.ActivityHelper;

import compat.ViewCompatHelper;

public class SettingClearDataActivity extends LayoutActivity {

    public static final int DEFAULT_VALUE = 0;

    public ProgressDialog progressDialog;
    public RecyclerView recyclerView;
    public OptionAdapter adapter;
    public ArrayList items;

    /**
     * The formatted cache size is computed once in onCreate and inserted into the first entry's
     * label each time updateItems runs.
     */
    public String cacheSizeText;
    public DBHelper cacheManager;
    public SettingsStore settings;
    public Boolean isTvBox;

    /**
     * The five cleared flags all start false.
     */
    public Boolean channelsCleared = false;
    public Boolean moviesCleared = false;
    public Boolean seriesCleared = false;
    public Boolean movieSeekCleared = false;
    public Boolean episodeSeekCleared = false;

    @Override
    public final int D() {
        return R.layout.activity_setting_clear_data;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        EdgeToEdge.enable(this);
        View v = (findViewById(R.id.theme_bg));
        ViewCompatHelper.setInsetsListener(v, new InsetsListener(16));

        ActivityHelper.initWindow(this);
        ActivityHelper.initDecor(this);
        ActivityHelper.initBars(this);

        (findViewById(R.id.theme_bg)).setBackgroundResource(ActivityHelper.getBackgroundRes(this));

        isTvBox = DeviceUtils.isTvBox(this);
        (findViewById(R.id.iv_back_page)).setOnClickListener(
                new c_2(this, 18)
        );

        if (isTvBox) {
            (findViewById(R.id.iv_back_page)).setVisibility(View.GONE);
        }

        settings = new SettingsStore(this);
        cacheManager = new DBHelper(this);
        progressDialog = new ProgressDialog(this);

        items = new ArrayList<>();
        recyclerView = findViewById(R.id.rv);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanCount(2);
        recyclerView.setLayoutManager(gridLayoutManager);

        long cacheSize = 0;
        try {
            // calculateSize catches its own failures, including a null external cache directory,
            // so that case adds 0. The catch here mainly guards the formatting step and falls back
            // to a fixed label.
            cacheSize += calculateSize(getCacheDir());
            cacheSize += calculateSize(getExternalCacheDir());
            cacheSizeText = FormatUtils.formatFileSize(cacheSize);
        } catch (Exception e) {
            cacheSizeText = "0 MB";
        }

        updateItems();
    }

    /**
     * Sizes are summed recursively: files add their length and directories recurse. For example, a
     * directory holding a.txt of 100 bytes and sub/b.txt of 50 bytes gives 150. A null argument,
     * or a listFiles result of null, turns into an exception that is caught, so that level returns
     * what it has summed so far, while its parent keeps counting its other children.
     */
    public static long calculateSize(File file) {
        long size = 0;
        try {
            for (File child : Objects.requireNonNull(file.listFiles())) {
                if (child != null && child.isDirectory()) {
                    size += calculateSize(child);
                } else if (child != null && child.isFile()) {
                    size += child.length();
                }
            }
        } catch (Exception ignore) {
        }
        return size;
    }

    public final void clearData(String type, String categoryId) {
        // An empty type returns before the dialog is shown, so nothing happens. type must not be
        // null.
        if (type.isEmpty()) return;
        // The dialog is shown first, and the work is posted 500 ms later on the main looper, so
        // the dialog can appear before the clearing runs.
        progressDialog.show();
        new Handler(Looper.getMainLooper()).postDelayed(
                new k_2(
                        this,
                        type,
                        categoryId,
                        6
                ),
                (long) 500
        );
    }

    /**
     * The list is cleared and refilled in place, so the adapter built on the first call keeps
     * pointing at the same list. Index 0 is always the cache entry, followed by channels, movies,
     * series, movie playback and episode playback when the type matches.
     */
    public final void updateItems() {
        if (!items.isEmpty()) {
            items.clear();
        }

        items.add(new SettingItem(getResources().getString(R.string.clear_cache) + " " + cacheSizeText, R.drawable.ic_clean_code));
        if (settings.getPlayerType().equals("one_ui") || settings.getPlayerType().equals("stream")) {
            items.add(new SettingItem(getResources().getString(R.string.clear_channels), R.drawable.ic_trash));
            items.add(new SettingItem(getResources().getString(R.string.clear_movies), R.drawable.ic_trash));
            items.add(new SettingItem(getResources().getString(R.string.clear_series), R.drawable.ic_trash));
            items.add(new SettingItem(getResources().getString(R.string.clear_playback_movies), R.drawable.ic_trash));
            items.add(new SettingItem(getResources().getString(R.string.clear_playback_episodes), R.drawable.ic_trash));
        }

        // Only the first call creates the adapter and gives a TV box its initial focus. Later
        // calls just tell the existing adapter its data changed.
        if (adapter == null) {
            adapter = new OptionAdapter(
                    items,
                    new ItemClickHandler(this, 23),
                    0
            );
            recyclerView.setAdapter(adapter);

            if (Boolean.TRUE.equals(isTvBox)) {
                recyclerView.requestFocus();
            }
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onDestroy() {
        // Any exception from closing the database is ignored so that super.onDestroy still runs.
        try {
            cacheManager.close();
        } catch (Exception ignored) {
            // Do nothing
        }
        super.onDestroy();
    }
}
