/*
 * Lists the finished downloads in DownloadService.downloadDir, newest first, and passes clicks to
 * a CallbackDispatcher of kind 14. Only onCreate does real work. It sets up the landscape,
 * edge-to-edge window and reads the folder once. It builds one ItemVideoDownload (display name,
 * absolute path) per file into downloadList and hands that list to the RecyclerView's adapter.
 */
package house.play.activity;

import helper.ActivityHelper;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;
import androidx.nemosofts.LayoutActivity;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.DownloadAdapter;
import app.listeners.InsetsListener;
import app.model.ItemVideoDownload;

import house.play.R;
import house.play.dispatch.CallbackDispatcher;

import java.io.File;
import java.util.ArrayList;

/**
 * The finished downloads (DownloadService's folder, newest first); a click plays one through the
 * decrypting player (ClickHandler 14).
 */
public class DownloadActivity extends LayoutActivity {

    /**
     * Filled only in onCreate and handed to the adapter as this same list object.
     */
    public final ArrayList<ItemVideoDownload> downloadList = new ArrayList<>();

    @Override
    public int D() {
        return R.layout.activity_download;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsListener(32));
        ActivityHelper.setupWindow(this);
        ActivityHelper.setupBars(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ActivityHelper.getBackgroundRes(this));
        findViewById(R.id.iv_back_page).setOnClickListener(v -> finish());
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string._downloads);

        // Skips folders and the ".tmp" files that FileWriter writes into, so a download still in
        // progress never shows. listFiles gives null when the folder does not exist yet, as before
        // the first download.
        File[] files = DownloadService.downloadDir(this).listFiles(f -> f.isFile() && !f.getName().endsWith(".tmp"));
        if (files != null) {
            // Compares b before a, so the largest lastModified comes first and the newest file is
            // on top.
            java.util.Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            for (File file : files) {
                String name = file.getName();
                // dot > 0 drops only the last extension and keeps names that start with a dot
                // whole. For example, "Film.part1.mp4" shows as "Film.part1", ".mp4" stays ".mp4",
                // and a name without a dot is used as is.
                int dot = name.lastIndexOf('.');
                downloadList.add(new ItemVideoDownload(dot > 0 ? name.substring(0, dot) : name, file.getAbsolutePath()));
            }
        }
        // Decided after the loop, so the message shows both when the folder is missing and when it
        // holds only temporary files.
        findViewById(R.id.tv_empty_msg).setVisibility(downloadList.isEmpty() ? View.VISIBLE : View.GONE);
        RecyclerView recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(new DownloadAdapter(downloadList, new CallbackDispatcher(this, 14)));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the press of BACK or HOME is consumed here; key releases and every other key go to
        // the default handling.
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
