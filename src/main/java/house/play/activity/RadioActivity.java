/*
 * Radio screen. onCreate sets up the window, the list and the play/pause button, shows the loading
 * bar and posts ActivityTask 8 to fetch the stations. updateList then hides the bar and shows
 * radioList. A station click goes through ClickHandler 22 into playRadio, which reads the shared
 * AppConfig play list and position, builds the live URL and plays it on one player kept for the
 * whole screen. onDestroy releases that player.
 */
package house.play.activity;

import helper.ActivityHelper;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.nemosofts.LayoutActivity;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.PlayerAPI;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.RadioAdapter;
import app.callback.ActivityCallback;
import app.listeners.ActivityTask;
import app.listeners.InsetsListener;
import app.model.ItemChannel;

import config.AppConfig;

import house.play.R;

import java.util.ArrayList;

import prefs.PrefsHelper;

/**
 * The server's radio stations (CookieTask, through ActivityTask 8); a click plays the station
 * (ClickHandler 22 puts the list in AppConfig.radioPlayList and the position in radioPos), and the
 * header shows it with a pause/play button.
 */
public class RadioActivity extends LayoutActivity {

    /**
     * Not filled in this class; updateList shows whatever it holds when it is called.
     */
    public final ArrayList radioList = new ArrayList<>();
    /**
     * Created on the first playRadio call and reused for every later station.
     */
    public ExoPlayer player;
    public PrefsHelper prefs;
    public RecyclerView recyclerView;
    public TextView nowPlaying;
    public ImageView playButton;

    @Override
    public int D() {
        return R.layout.activity_radio;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsListener(35));
        ActivityHelper.setupWindow(this);
        ActivityHelper.setupBars(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ActivityHelper.getBackgroundRes(this));
        findViewById(R.id.iv_back_page).setOnClickListener(v -> finish());
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.radio);
        prefs = new PrefsHelper(this);
        nowPlaying = findViewById(R.id.player_title);
        playButton = findViewById(R.id.iv_play);
        // Flips play-when-ready and sets the icon from the new state: pause while playing, play
        // while paused.
        playButton.setOnClickListener(v -> {
            player.setPlayWhenReady(!player.getPlayWhenReady());
            playButton.setImageResource(player.getPlayWhenReady() ? R.drawable.ic_pause : R.drawable.ic_play);
        });
        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The loading bar stays until updateList hides it.
        findViewById(R.id.pb).setVisibility(View.VISIBLE);
        new Handler(Looper.getMainLooper()).post(new ActivityTask(this, 8));
    }

    /** Shows radioList, or the empty message. */
    public void updateList() {
        findViewById(R.id.pb).setVisibility(View.GONE);
        findViewById(R.id.tv_empty_msg).setVisibility(radioList.isEmpty() ? View.VISIBLE : View.GONE);
        // A new adapter is built on every call, so the list always shows radioList as it is at
        // that moment.
        recyclerView.setAdapter(new RadioAdapter(radioList, new ActivityCallback(this, position -> { })));
    }

    /** Plays AppConfig.radioPlayList at AppConfig.radioPos. */
    public void playRadio() {
        // Reads the shared static list and position, so both must have been set first; the entry
        // must be an ItemChannel.
        ItemChannel station = (ItemChannel) AppConfig.radioPlayList.get(AppConfig.radioPos);
        SharedPreferences sp = prefs.sharedPreferences;
        // Same URL rule as live TV: "is_xui" (true when unset), the saved account details and the
        // station's stream id, ending in ".ts" when "live_format" is 1 and ".m3u8" otherwise.
        String url = PlayerAPI.getLiveURL(sp.getBoolean("is_xui", true), prefs.getServerURL(""), prefs.getUserName(),
                prefs.getPassword(), station.streamId, sp.getInt("live_format", 0) == 1 ? ".ts" : ".m3u8");
        if (player == null) {
            player = new ExoPlayer.Builder(this).build();
        }
        // Setting a new item replaces the station that was playing before.
        player.setMediaItem(MediaItem.fromUri(url));
        player.prepare();
        player.setPlayWhenReady(true);
        nowPlaying.setText(station.name);
        // The header shows the pause icon because playback starts at once.
        playButton.setImageResource(R.drawable.ic_pause);
        playButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        // Null when no station was ever played.
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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
