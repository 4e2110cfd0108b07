/*
 * Shows one live category's channels next to the short EPG of the highlighted one. onCreate loads
 * the channels with a ListTask, fills liveList and the MediaListAdapter, then highlights the first
 * channel. selectChannel moves the highlight and calls loadEpg, whose EpgTask answers through a
 * CallbackDispatcher of kind 24. setEpgList then fills the ListView. selectedPosition and whether
 * the ListView has an adapter together decide if a click highlights or plays.
 */
package house.play.activity;

import helper.ActivityHelper;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;
import androidx.nemosofts.LayoutActivity;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.EncrypterUtils;
import androidx.nemosofts.utils.FormatUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MediaListAdapter;
import app.callback.ActivityCallback;
import app.items.EpgItem;
import app.listeners.InsetsListener;

import config.AppConfig;

import house.play.R;
import house.play.dispatch.CallbackDispatcher;

import java.util.ArrayList;

import loader.Content;
import loader.ListTask;
import loader.Models;

import models.Channel;

import prefs.PrefsHelper;

import task.EpgTask;

import utils.AppUtils;

/**
 * The guide of one live category (extras cat_id, cat_name): its channels on the left, the short
 * EPG of the highlighted one on the right. A click highlights a channel; a click on the
 * highlighted one plays the category from it.
 */
public class EPGOneActivity extends LayoutActivity {

    public View loadingView;
    public ListView epgView;
    public RecyclerView channelView;
    public MediaListAdapter channelAdapter;
    public PrefsHelper sharedPref;
    public final ArrayList<Channel> liveList = new ArrayList<>();
    /**
     * Starts at 0, the same index that the first selectChannel(0) passes, which is why
     * selectChannel also checks for an EPG adapter.
     */
    public int selectedPosition = 0;

    @Override
    public int D() {
        return R.layout.activity_epg_one;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsListener(30));
        ActivityHelper.setupWindow(this);
        ActivityHelper.setupBars(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ActivityHelper.getBackgroundRes(this));
        findViewById(R.id.iv_back_page).setOnClickListener(v -> finish());
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        String categoryId = getIntent().getStringExtra("cat_id");
        ((TextView) findViewById(R.id.tv_page_title)).setText(getIntent().getStringExtra("cat_name"));
        sharedPref = new PrefsHelper(this);
        loadingView = findViewById(R.id.pb);
        epgView = findViewById(R.id.lv_epg);
        channelView = findViewById(R.id.rv);
        channelView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // ListTask takes a start step, the loading step, which maps the cached live streams of
        // categoryId to Channel objects, and the result step.
        new ListTask(() -> loadingView.setVisibility(View.VISIBLE),
                () -> Models.map(Content.streams(this, "live", categoryId), Models::channel),
                (success, list) -> {
                    // The screen may have closed while loading; its views are then left alone.
                    if (isFinishing()) {
                        return;
                    }
                    loadingView.setVisibility(View.GONE);
                    liveList.addAll(list);
                    channelAdapter = new MediaListAdapter(this, liveList, new ActivityCallback(this, this::selectChannel), (byte) 0);
                    channelView.setAdapter(channelAdapter);
                    // With no channel, the EPG pane still gets its "no data" line and nothing is
                    // highlighted.
                    if (liveList.isEmpty()) {
                        setEpgList(this, null);
                    } else {
                        selectChannel(0);
                    }
                }).execute();
    }

    /**
     * Highlights the channel at position and loads its EPG; the channel already highlighted (and
     * loaded) is played instead.
     */
    public void selectChannel(int position) {
        // The first selectChannel(0) matches only in position, since no EPG list is set yet, so it
        // loads instead of playing. The adapter then stays set from the previous channel, so once
        // any EPG has been listed, a second click on the highlighted channel plays at once.
        if (position == selectedPosition && epgView.getAdapter() != null) {
            // The player gets the whole category and the start index through AppConfig's static
            // fields. The list is cleared and refilled so no earlier category remains in it.
            AppConfig.channelIndex = position;
            AppConfig.liveList.clear();
            AppConfig.liveList.addAll(liveList);
            startActivity(new Intent(this, ExoPlayerLiveActivity.class));
            return;
        }
        selectedPosition = position;
        channelAdapter.index = position;
        // Rebinds every row so both the old and the new highlighted row redraw with the new index.
        channelAdapter.notifyDataSetChanged();
        loadEpg();
    }

    /** get_short_epg of the highlighted channel; the answer comes back through setEpgList. */
    public void loadEpg() {
        // EPGTwoActivity overrides this to feed two callbacks from one request instead.
        new EpgTask(this, new CallbackDispatcher(this, 24), epgRequest()).execute();
    }

    public okhttp3.RequestBody epgRequest() {
        // Needs a non-empty liveList, which holds here because loadEpg is reached through
        // selectChannel only after channels were listed.
        return AppUtils.getAPIRequest("get_short_epg", "stream_id", liveList.get(selectedPosition).streamId,
                sharedPref.getUserName(), sharedPref.getPassword());
    }

    /** Lists the programmes ("start - end  title"); null lists a single "no data" line. */
    public static void setEpgList(EPGOneActivity activity, ArrayList list) {
        ArrayList<String> lines = new ArrayList<>();
        if (list == null) {
            lines.add(activity.getString(R.string.err_no_data_found));
        } else {
            // Read once per list, so every line uses the same time format.
            boolean is24 = activity.sharedPref.getTimeFormat();
            for (Object o : list) {
                // Elements must be EpgItem; any other type fails this cast.
                EpgItem epg = (EpgItem) o;
                // Titles arrive Base64-encoded and are decoded for display; two spaces separate
                // the time range from the title.
                lines.add(FormatUtils.getTimestamp(epg.start, is24) + " - " + FormatUtils.getTimestamp(epg.end, is24)
                        + "  " + EncrypterUtils.decodeBase64(epg.title));
            }
        }
        // A new adapter each time; its presence is also what selectChannel's play check looks for.
        activity.epgView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, lines));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // BACK closes and HOME leaves through ActivityHelper, both only on the press; anything
        // else falls through.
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
