/*
 * Extends the category guide with a header that shows the highlighted channel's current programme
 * and a play button. onCreate reuses the parent's setup, then replaces the back arrow's listener.
 * loadEpg sends one EPG request whose start and end are passed to two EpgLoadCallbacks, one for
 * the list and one for the header.
 */
package house.play.activity;

import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.listeners.EpgClickListener;
import app.listeners.EpgLoadCallback;

import house.play.R;

import java.util.ArrayList;

import interfaces.InfoLoadListener;

import task.EpgTask;

/**
 * The guide of EPGOneActivity with the highlighted channel's current programme and a play button
 * in the header; the EPG answer goes to EpgLoadCallback (0 the list, 1 the current programme).
 */
public class EPGTwoActivity extends EPGOneActivity {

    public ProgressBar progressBar;
    public TextView tvTitle, tvTime;

    @Override
    public int D() {
        return R.layout.activity_epg_two;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressBar = findViewById(R.id.pb);
        tvTitle = findViewById(R.id.tv_epg_title);
        tvTime = findViewById(R.id.tv_epg_time);
        // Set after super.onCreate, so it replaces the parent's finish listener on the same view.
        findViewById(R.id.iv_back_page).setOnClickListener(new EpgClickListener(this, 0));
        findViewById(R.id.iv_play).setOnClickListener(new EpgClickListener(this, 1));
    }

    @Override
    public void loadEpg() {
        EpgLoadCallback list = new EpgLoadCallback(this, 0);
        EpgLoadCallback now = new EpgLoadCallback(this, 1);
        // One request serves both callbacks, and the list callback always runs before the header
        // one.
        new EpgTask(this, new InfoLoadListener() {
            @Override
            public void onStart() {
                list.onStart();
                now.onStart();
            }

            @Override
            public void onEnd(ArrayList<?> epg) {
                list.onEnd(epg);
                now.onEnd(epg);
            }
        }, epgRequest()).execute();
    }

    public static void setEpg(EPGTwoActivity activity, ArrayList list) {
        // Lets the callbacks fill the programme list through the parent's static method with an
        // EPGTwoActivity.
        setEpgList(activity, list);
    }
}
