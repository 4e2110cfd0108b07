/*
 * Plays a YouTube stream in a full-screen landscape activity that keeps the screen on. It reads a
 * stream id from the intent and turns off the player view's automatic initialization. It then
 * replaces the player container's children after the first with a custom UI layout. Finally it
 * initializes the player by hand with options built from player vars, passing the id and the
 * custom UI to an init listener. BACK closes the activity and HOME goes to the home screen through
 * the helper.
 */
package house.play.activity;

import helper.ActivityHelper;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.fragment.app.o0_2;
import androidx.nemosofts.LayoutActivity;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import app.listeners.YouTubeInitListener;

import house.play.R;

import org.json.JSONObject;

import builders.PlayerVarsBuilder;

import options.PlayerOptions;

import player.PlayerContainer;

public class YouTubePlayerActivity extends LayoutActivity {

    public YouTubePlayerView youTubePlayerView;

    @Override
    public final int D() {
        return R.layout.activity_youtube_player;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        ActivityHelper.hideSystemUi(this);
        ActivityHelper.applyLocale(this);
        ActivityHelper.keepScreenOn(this);

        // App Variable
        Intent intent = getIntent();
        String stream_id = intent.getStringExtra("stream_id");

        // YouTubePlayerView
        youTubePlayerView = findViewById(R.id.youtube_player_view);
        // This must come before the manual initialize call below, which is refused while automatic
        // initialization is on.
        youTubePlayerView.setEnableAutomaticInitialization(false);

        // As a lifecycle observer, the player view follows the activity's lifecycle without
        // explicit calls here.
        getLifecycle().addObserver(youTubePlayerView);

        // remove all but the first child view of the player container.
        PlayerContainer playerContainer = youTubePlayerView.v;
        // Index 0 is kept; with 3 children this removes 2, starting at index 1.
        playerContainer.removeViews(1, playerContainer.getChildCount()-1);
        // we inflate and pass the custom player UI to youTubePlayerView.
        View view = View.inflate(playerContainer.getContext(), R.layout.custom_player_ui, playerContainer);

        // stream_id is passed on unchecked and may be null if the intent lacks it.
        YouTubeInitListener youTubePlayerListener = new YouTubeInitListener(this, view, stream_id);

        PlayerVarsBuilder playerVarsBuilder = new PlayerVarsBuilder(24);
        playerVarsBuilder.put(0, "controls");
        // The builder's accumulated JSON value becomes the player vars held by these options.
        PlayerOptions playerOptions = new PlayerOptions((JSONObject) playerVarsBuilder.value);

        // manual initialization is only allowed with automatic initialization disabled
        if (youTubePlayerView.w) {
            throw new IllegalStateException("YouTubePlayerView: If you want to initialize this view manually, you need to set 'enableAutomaticInitialization' to false.");
        }
        youTubePlayerView.v.initialize(youTubePlayerListener, true, playerOptions, null);
        // Back press
        o0_2 callback = new o0_2(this, 17);
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {

        // BACK finishes at once with no history handling; only the down action is consumed, and
        // true stops further handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }

        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            ActivityHelper.openHome(this);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
