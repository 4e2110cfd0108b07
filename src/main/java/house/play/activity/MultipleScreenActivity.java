/*
 * Runs up to four independent live players in a two-by-two grid. onCreate finds the four slot
 * views inside the grid's two rows, gives each slot's player and overlay a unique id, and attaches
 * click, long-press and player listeners by slot index. The layout choice then goes to openScreen.
 * A channel pick leaves through setScreenMode and returns in onActivityResult, which only records
 * the stream id and sets the slot's flag. onResume then posts an ActivityTask for every flagged
 * slot, and onPause releases every player, so playback is rebuilt each time the screen comes back.
 * play builds the stream URL, creates a fresh player and mutes every slot but the first.
 */
package house.play.activity;

import helper.ActivityHelper;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import androidx.nemosofts.LayoutActivity;
import androidx.nemosofts.utils.PlayerAPI;

import app.interfaces.ScreenSelectListener;
import app.listeners.ActivityTask;
import app.listeners.InsetsListener;
import app.listeners.MultiScreenClickListener;
import app.listeners.MultiScreenLongClickListener;
import app.listeners.MultiScreenPlayerListener;
import app.util.ActivityUtils;

import house.play.R;

import java.net.CookieHandler;
import java.net.CookieManager;

import prefs.PrefsHelper;

/**
 * Up to four live channels at once. The layout (1 to 4 screens; 5 is four) is asked for on
 * opening when "is_screen" is set, else "screen_data" is used. A slot's add button picks its
 * channel (FilterActivity, or FilterPlaylistActivity for a playlist account); a click on a
 * playing slot shows it alone and back, a long press picks another channel. Only slot one is heard.
 */
public class MultipleScreenActivity extends LayoutActivity {

    /**
     * One static manager shared by every instance; it is installed as the JVM's default cookie
     * handler, so stream requests share their cookies.
     */
    public static final CookieManager cookieManager = new CookieManager();
    /**
     * Indexed by slot 0 to 3. The four slots inflate the same layout with the same child ids, so
     * each one is given its own id at run time; without that, findViewById on the activity would
     * only ever find the first slot's views.
     */
    private static final int[] PLAYER_IDS = {R.id.player_one, R.id.player_tow, R.id.player_three, R.id.player_four};
    private static final int[] OVERLAY_IDS = {R.id.vw_player_one, R.id.vw_player_tow, R.id.vw_player_three, R.id.vw_player_four};

    public ExoPlayer playerOne, playerTwo, playerThree, playerFour;
    /** Per slot: the playing badge, the loading bar and the error mark. */
    public View progressOne, progressTwo, progressThree, progressFour;
    public View loadingOne, loadingTwo, loadingThree, loadingFour;
    public View errorOne, errorTwo, errorThree, errorFour;
    public int retryOne = 1, retryTwo = 1, retryThree = 1, retryFour = 1;
    /** Slot one has not played yet. */
    public boolean firstPlayerReady = true;
    /** The stream id each slot plays. */
    public String firstScreenItem, secondScreenItem, thirdScreenItem, fourthScreenItem;
    /** Per slot: its number, its add button, its player view and whether it has a channel. */
    public final int slot1 = 1, slot2 = 2, slot3 = 3, slot4 = 4;
    public View addButtonOne, addButtonTwo, addButtonThree, addButtonFour;
    public PlayerView playerViewOne, playerViewTwo, playerViewThree, playerViewFour;
    public boolean hasChannelOne, hasChannelTwo, hasChannelThree, hasChannelFour;
    /** The slot a channel is being picked for, the slot shown alone (0 none), the slots shown. */
    public int screenMode, layoutMode, screens = 4;
    public PrefsHelper prefs;
    /**
     * Row-major: slot i sits in row i / 2, column i % 2.
     */
    private final View[] slots = new View[4];
    /**
     * One listener per slot, kept across players, so a slot's replacement player reports to the
     * same listener.
     */
    private final MultiScreenPlayerListener[] listeners = new MultiScreenPlayerListener[4];

    @Override
    public int D() {
        return R.layout.activity_multiple_screen;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsListener(34));
        ActivityHelper.setupWindow(this);
        ActivityHelper.setupBars(this);
        // The check avoids installing the manager again on every onCreate.
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }
        prefs = new PrefsHelper(this);

        ViewGroup grid = findViewById(R.id.theme_bg);
        for (int i = 0; i < 4; i++) {
            // For example, slot 3 is child 1 of row 1: the bottom right.
            slots[i] = ((ViewGroup) grid.getChildAt(i / 2)).getChildAt(i % 2);
            // Renamed before the PLAYER_IDS lookups further down, which would find nothing
            // otherwise.
            slots[i].findViewById(R.id.nSoftsPlayerView).setId(PLAYER_IDS[i]);
            slots[i].findViewById(R.id.vw_close).setId(OVERLAY_IDS[i]);
            // Click codes 0 to 3 come from the add buttons and 4 to 7 from the overlays of slots 0
            // to 3.
            slots[i].findViewById(R.id.iv_add).setOnClickListener(new MultiScreenClickListener(this, i));
            findViewById(OVERLAY_IDS[i]).setOnClickListener(new MultiScreenClickListener(this, i + 4));
            findViewById(OVERLAY_IDS[i]).setOnLongClickListener(new MultiScreenLongClickListener(this, i));
            listeners[i] = new MultiScreenPlayerListener(this, i);
        }
        progressOne = find(0, R.id.iv_play); progressTwo = find(1, R.id.iv_play);
        progressThree = find(2, R.id.iv_play); progressFour = find(3, R.id.iv_play);
        loadingOne = find(0, R.id.pb); loadingTwo = find(1, R.id.pb);
        loadingThree = find(2, R.id.pb); loadingFour = find(3, R.id.pb);
        errorOne = find(0, R.id.iv_error); errorTwo = find(1, R.id.iv_error);
        errorThree = find(2, R.id.iv_error); errorFour = find(3, R.id.iv_error);
        addButtonOne = find(0, R.id.iv_add); addButtonTwo = find(1, R.id.iv_add);
        addButtonThree = find(2, R.id.iv_add); addButtonFour = find(3, R.id.iv_add);
        playerViewOne = (PlayerView) find(0, PLAYER_IDS[0]); playerViewTwo = (PlayerView) find(1, PLAYER_IDS[1]);
        playerViewThree = (PlayerView) find(2, PLAYER_IDS[2]); playerViewFour = (PlayerView) find(3, PLAYER_IDS[3]);

        SharedPreferences sp = prefs.sharedPreferences;
        // Unless "is_screen" is saved as false, the layout is asked for; a cancel falls back to
        // "screen_data", which is 5 when unset.
        if (sp.getBoolean("is_screen", true)) {
            ActivityUtils.show(this, new ScreenSelectListener() {
                @Override
                public void onScreenSelected(int screen) {
                    openScreen(screen);
                }

                @Override
                public void onCancel() {
                    openScreen(sp.getInt("screen_data", 5));
                }
            });
        } else {
            openScreen(sp.getInt("screen_data", 5));
        }
    }

    private View find(int slot, int id) {
        return slots[slot].findViewById(id);
    }

    /** Layout type 1 to 4 shows that many slots; 5 shows four. */
    public void openScreen(int type) {
        // Clamped to 1 to 4: for example 5 gives 4, and 0 or a negative value gives 1.
        screens = Math.max(1, Math.min(type, 4));
        // A new layout always leaves the single-slot view.
        layoutMode = 0;
        showSlots();
    }

    /** Picks a channel for slot (1 to 4). */
    public void setScreenMode(int slot) {
        // Saved for onActivityResult, which puts the picked channel into this slot (1 to 4).
        screenMode = slot;
        Class<?> picker = "playlist".equals(prefs.getLoginType()) ? FilterPlaylistActivity.class : FilterActivity.class;
        startActivityForResult(new Intent(this, picker), FilterActivity.REQUEST_CODE);
    }

    /** Shows slot alone, or all slots again when it is shown alone already. */
    public void setLayoutMode(int slot) {
        // Toggle: with layoutMode 2, calling with 2 goes back to 0 (all slots), while calling with
        // 3 switches to slot 3 alone.
        layoutMode = layoutMode == slot ? 0 : slot;
        showSlots();
    }

    private void showSlots() {
        for (int i = 0; i < 4; i++) {
            // A slot shows only when it is within the layout's count and nothing is shown alone,
            // or it is the one shown alone. For example, screens 3 and layoutMode 0 show slots 0
            // to 2.
            boolean shown = i < screens && (layoutMode == 0 || layoutMode == i + 1);
            slots[i].setVisibility(shown ? View.VISIBLE : View.GONE);
        }
        for (int row = 0; row < 2; row++) {
            // A row whose two slots are both hidden is hidden as well.
            boolean shown = slots[row * 2].getVisibility() == View.VISIBLE || slots[row * 2 + 1].getVisibility() == View.VISIBLE;
            ((ViewGroup) findViewById(R.id.theme_bg)).getChildAt(row).setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }

    /** Long press on a slot: stops what it plays and picks another channel (a cancel plays it again). */
    public void setupPlayer(int slot, View addButton, PlayerView playerView, int overlayId, int playerId, boolean hasChannel) {
        // The released player is only taken off the view. hasChannel stays true, which is why a
        // cancelled pick plays the old channel again from onResume.
        if (hasChannel) {
            releasePlayer((ExoPlayer) playerView.getPlayer());
            playerView.setPlayer(null);
            findViewById(overlayId).setVisibility(View.INVISIBLE);
            findViewById(playerId).setVisibility(View.GONE);
            addButton.setVisibility(View.VISIBLE);
        }
        setScreenMode(slot);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an accepted pick that carries data changes a slot.
        if (requestCode == FilterActivity.REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            // The slot plays from onResume, which runs next.
            String item = data.getStringExtra("stream_id");
            // Any screenMode other than 1 to 3 lands in slot four.
            switch (screenMode) {
                case 1: firstScreenItem = item; hasChannelOne = true; break;
                case 2: secondScreenItem = item; hasChannelTwo = true; break;
                case 3: thirdScreenItem = item; hasChannelThree = true; break;
                default: fourthScreenItem = item; hasChannelFour = true; break;
            }
        }
    }

    /**
     * Unlike onActivityResult, these load methods start playback at once.
     */
    public void loadFirstScreen(String item) {
        firstScreenItem = item;
        hasChannelOne = true;
        initializePlayerOne();
    }

    public void loadSecondScreen(String item) {
        secondScreenItem = item;
        hasChannelTwo = true;
        initializePlayerTwo();
    }

    public void loadThirdScreen(String item) {
        thirdScreenItem = item;
        hasChannelThree = true;
        initializePlayerThree();
    }

    public void loadFourthScreen(String item) {
        fourthScreenItem = item;
        hasChannelFour = true;
        initializePlayerFour();
    }

    public void initializePlayerOne() {
        playerOne = play(0, playerOne, firstScreenItem);
    }

    public void initializePlayerTwo() {
        playerTwo = play(1, playerTwo, secondScreenItem);
    }

    public void initializePlayerThree() {
        playerThree = play(2, playerThree, thirdScreenItem);
    }

    public void initializePlayerFour() {
        playerFour = play(3, playerFour, fourthScreenItem);
    }

    /** Plays stream id item in slot with a new player (old is released); MultiScreenPlayerListener shows it. */
    private ExoPlayer play(int slot, ExoPlayer old, String item) {
        // The old player is released first, so each slot has at most one live player.
        releasePlayer(old);
        find(slot, R.id.iv_error).setVisibility(View.GONE);
        find(slot, R.id.pb).setVisibility(View.VISIBLE);
        // For a playlist account the stream id is already the URL. Otherwise PlayerAPI.getLiveURL
        // builds it from "is_xui" (true when unset), the server, the user name, the password and
        // the id, with ".ts" when "live_format" is 1 and ".m3u8" otherwise.
        String url = item;
        if (!"playlist".equals(prefs.getLoginType())) {
            SharedPreferences sp = prefs.sharedPreferences;
            url = PlayerAPI.getLiveURL(sp.getBoolean("is_xui", true), prefs.getServerURL(""), prefs.getUserName(),
                    prefs.getPassword(), item, sp.getInt("live_format", 0) == 1 ? ".ts" : ".m3u8");
        }
        ExoPlayer player = new ExoPlayer.Builder(this).build();
        ((PlayerView) find(slot, PLAYER_IDS[slot])).setPlayer(player);
        player.addListener(listeners[slot]);
        // Only slot index 0 has sound; the other slots play at volume 0.
        player.setVolume(slot == 0 ? 1f : 0f);
        player.setMediaItem(MediaItem.fromUri(url));
        player.prepare();
        // Playback starts by itself once the player has prepared.
        player.setPlayWhenReady(true);
        return player;
    }

    /**
     * Static and null-tolerant; the caller's field still points at the released player until play
     * replaces it.
     */
    public static void releasePlayer(ExoPlayer player) {
        if (player != null) {
            player.release();
        }
    }

    /** The slots with a channel play (again), through ActivityTask 2 to 5. */
    @Override
    public void onResume() {
        super.onResume();
        // A snapshot of the flags at resume time; slots picked later are started by their own
        // onResume.
        boolean[] flags = {hasChannelOne, hasChannelTwo, hasChannelThree, hasChannelFour};
        for (int i = 0; i < 4; i++) {
            if (flags[i]) {
                // ActivityTask codes 2 to 5 match slots 0 to 3; posting runs them after onResume
                // has returned.
                new Handler(Looper.getMainLooper()).post(new ActivityTask(listeners[i], i + 2));
            }
        }
    }

    @Override
    public void onPause() {
        // All four players are released on every pause; the flags and stream ids survive, so
        // onResume can start the same channels again.
        releasePlayer(playerOne);
        releasePlayer(playerTwo);
        releasePlayer(playerThree);
        releasePlayer(playerFour);
        super.onPause();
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
