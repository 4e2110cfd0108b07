/*
 * Loads the archive EPG of one catch-up channel and shows it as a horizontal row of day tabs above
 * a vertical programme list. onCreate sets up the landscape window and the views, then starts
 * EpgTask with a get_simple_data_table request built from stream_id and the stored credentials.
 * Its onEnd fills epgList and categoryList and builds both adapters around one shared
 * CatchUpEpgHolder. The Back and Home keys are handled in onKeyDown.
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

import app.adapter.CatchUpEpgAdapter;
import app.adapter.MediaListAdapter;
import app.listeners.CatchUpEpgHolder;
import app.listeners.InsetsListener;
import app.model.ItemEpg;

import house.play.R;

import java.util.ArrayList;

import interfaces.InfoLoadListener;

import models.Category;

import prefs.PrefsHelper;

import task.EpgTask;

import utils.AppUtils;

/**
 * The archive EPG of one catch-up channel (extras stream_id, stream_name): its programmes, those
 * with an archive replayed through the timeshift URL on a click (ClickHandler 8), and a tab per
 * day (ClickHandler 28 lists that day's programmes).
 */
public class CatchUpEpgActivity extends LayoutActivity {

    public String streamId;
    public PrefsHelper sharedPref;
    /** The programmes, in the adapter's order. */
    public final ArrayList<ItemEpg> epgList = new ArrayList<>();
    /** The days of epgList ("yyyy-MM-dd" as id and name), oldest first. */
    public final ArrayList<Category> categoryList = new ArrayList<>();

    @Override
    public int D() {
        return R.layout.activity_catch_up_epg;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        // Window insets reach theme_bg through InsetsListener after EdgeToEdge lets the content
        // draw behind the system bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsListener(31));
        ActivityHelper.setupWindow(this);
        ActivityHelper.setupBars(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ActivityHelper.getBackgroundRes(this));
        findViewById(R.id.iv_back_page).setOnClickListener(v -> finish());
        // A TV box has no use for a touch back arrow; there the Back key, handled in onKeyDown,
        // closes the screen.
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        // Read before the request below is built; a missing extra leaves it null.
        streamId = getIntent().getStringExtra("stream_id");
        ((TextView) findViewById(R.id.tv_page_title)).setText(getString(R.string.catch_up_home) + " | " + getIntent().getStringExtra("stream_name"));
        sharedPref = new PrefsHelper(this);

        View loading = findViewById(R.id.pb);
        View empty = findViewById(R.id.tv_empty_msg);
        RecyclerView days = findViewById(R.id.rv_cat);
        days.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        RecyclerView programmes = findViewById(R.id.rv);
        programmes.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // One holder serves both adapters, so the day tabs and the programme rows act through the
        // same object.
        CatchUpEpgHolder holder = new CatchUpEpgHolder(this);

        new EpgTask(this, new InfoLoadListener() {
            @Override
            public void onStart() {
                loading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onEnd(ArrayList<?> epg) {
                // A result that arrives after the screen began closing is dropped without touching
                // its views.
                if (isFinishing()) {
                    return;
                }
                loading.setVisibility(View.GONE);
                for (Object o : epg) {
                    ItemEpg item = (ItemEpg) o;
                    epgList.add(item);
                    // The day is the first ten characters of start, so "yyyy-MM-dd HH:mm:ss" gives
                    // "yyyy-MM-dd"; a shorter start is used whole.
                    String day = item.start.substring(0, Math.min(10, item.start.length()));
                    // Only the previous tab is compared, so each run of equal days gets one tab:
                    // starts on days A, A, B give tabs A and B, while days A, B, A would give
                    // three tabs.
                    if (categoryList.isEmpty() || !categoryList.get(categoryList.size() - 1).id.equals(day)) {
                        categoryList.add(new Category(day, day));
                    }
                }
                // The empty message shows when the load returned no programmes.
                empty.setVisibility(epgList.isEmpty() ? View.VISIBLE : View.GONE);
                // Both adapters are created once, after the lists are filled.
                days.setAdapter(new MediaListAdapter(CatchUpEpgActivity.this, categoryList, holder));
                programmes.setAdapter(new CatchUpEpgAdapter(CatchUpEpgActivity.this, epgList, holder));
            }
        }, AppUtils.getAPIRequest("get_simple_data_table", "stream_id", streamId,
                sharedPref.getUserName(), sharedPref.getPassword())).execute();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    finish();
                    return true;
                // Home opens the account's home screen as the only screen of a new task, through
                // ActivityHelper.openHome.
                case KeyEvent.KEYCODE_HOME:
                    ActivityHelper.goHome(this);
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
