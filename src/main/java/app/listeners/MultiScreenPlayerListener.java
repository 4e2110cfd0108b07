/*
 * Updates one of four video tiles of a MultipleScreenActivity as its player reports events, with
 * mode choosing the tile. The s method shows the tile's views and hides its loading view when the
 * state value is 3, shows the loading view on 2, and resets the tile's retry counter on 3. The m
 * method retries a failing tile by re-initialising its player after 600 ms, up to a limit, and
 * then releases that player and shows the tile's error view. Every other override has only empty
 * branches. All state lives in the activity's public fields: retry counters, player objects and
 * loading, error and progress views.
 */
package app.listeners;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.VideoSize;

import androidx.media3.common.text.CueGroup;
import house.play.R;
import house.play.activity.MultipleScreenActivity;

import java.util.List;

public final class MultiScreenPlayerListener implements v1.s0_2 {

    /**
     * 0, 1 and 2 select the first three tiles; any other value falls to the default branch and
     * drives the fourth tile's fields.
     */
    public final int mode;
    /**
     * Handlers read and write this activity's public per-tile fields directly, so its views and
     * players have to be assigned before any event arrives.
     */
    public final MultipleScreenActivity activity;

    public MultiScreenPlayerListener(MultipleScreenActivity activity, int mode){
        this.mode = mode;
        this.activity = activity;
    }

    // playbackState 3 = ready, 2 = buffering
    @Override
    public final void s(int playbackState) {
        // The two checks of the state are separate ifs, so a state of 3 runs both: the tile's
        // views become visible, then its loading view hides and the retry counter returns to 1.
        // Any value other than 2 or 3 changes nothing.
        switch (mode){
            case 0://FIRST
                if (playbackState == 3) {
                    activity.findViewById(R.id.vw_player_one).setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.player_one).setVisibility(View.VISIBLE);
                    activity.progressOne .setVisibility(View.VISIBLE);
                    // Only the first tile writes firstPlayerReady, and it sets it to false when
                    // state 3 arrives.
                    activity.firstPlayerReady = false;
                }

                if (playbackState == 3) {
                    activity.loadingOne.setVisibility(View.GONE);
                    // Resetting to 1 once playback is ready gives a later run of errors in m its
                    // full set of retries again.
                    activity.retryOne = 1;
                } else if (playbackState == 2) {
                    activity.loadingOne.setVisibility(View.VISIBLE);
                }
                break;
            case 1://SECOND
                // Same steps for the second tile; nothing here touches firstPlayerReady.
                if (playbackState == 3) {
                    activity.findViewById(R.id.vw_player_tow).setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.player_tow).setVisibility(View.VISIBLE);
                    activity.progressTwo.setVisibility(View.VISIBLE);
                }

                if (playbackState == 3) {
                    activity.loadingTwo.setVisibility(View.GONE);
                    activity.retryTwo = 1;
                } else if (playbackState == 2) {
                    activity.loadingTwo.setVisibility(View.VISIBLE);
                }

                break;
            case 2://THIRD
                // Third tile: the progress view is shown between the two findViewById calls, which
                // does not change the outcome.
                if (playbackState == 3) {
                    activity.findViewById(R.id.vw_player_three).setVisibility(View.VISIBLE);
                    activity.progressThree.setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.player_three).setVisibility(View.VISIBLE);
                }

                if (playbackState == 3) {
                    activity.loadingThree.setVisibility(View.GONE);
                    activity.retryThree = 1;
                } else if (playbackState == 2) {
                    activity.loadingThree.setVisibility(View.VISIBLE);
                }

                break;
            default://FOUR
                // The fourth tile serves mode 3 and every other unmatched mode.
                if (playbackState == 3) {
                    activity.findViewById(R.id.vw_player_four).setVisibility(View.VISIBLE);
                    activity.progressFour.setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.player_four).setVisibility(View.VISIBLE);
                }

                if (playbackState == 3) {
                    activity.loadingFour.setVisibility(View.GONE);
                    activity.retryFour = 1;
                } else if (playbackState == 2) {
                    activity.loadingFour.setVisibility(View.VISIBLE);
                }

                break;
        }
    }

    /**
     * error is read only for its message, which is shown once the retry limit is reached.
     */
    @Override
    public final void m(v1.n0 error) {
        switch (mode){
            case 0://FIRST
                // Once the activity is finishing, an error causes no toast, retry or teardown.
                if (!activity.isFinishing()) {
                    // Starting from 1, as left by s or by a previous give-up, four errors in a row
                    // raise retryOne to 2, 3, 4 and 5, each with a toast such as 2/5 and a delayed
                    // re-init; a fifth error finds 5, fails the test and gives up.
                    if (activity.retryOne < 5 ) {
                        activity.retryOne = activity.retryOne + 1;
                        Toast.makeText(activity, "Playback error - " + activity.retryOne +"/5 " , Toast.LENGTH_SHORT).show();
                        // The re-init is posted to the main looper and runs 600 ms later rather
                        // than inside this callback.
                        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                            activity.initializePlayerOne();
                        }, 600);
                    } else {
                        // Giving up resets the counter to 1 so a later start of this tile gets the
                        // full retries, and releases playerOne through the activity's static
                        // releasePlayer.
                        activity.retryOne = 1;
                        MultipleScreenActivity.releasePlayer(activity.playerOne);
                        activity.loadingOne.setVisibility(View.GONE);
                        activity.errorOne.setVisibility(View.VISIBLE);
                        // INVISIBLE keeps vw_player_one's space in the layout, whereas GONE on
                        // player_one removes it from the layout entirely.
                        activity.findViewById(R.id.vw_player_one).setVisibility(View.INVISIBLE);
                        activity.findViewById(R.id.player_one).setVisibility(View.GONE);
                        Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                }
                break;
            case 1://SECOND
                // Same retry and give-up flow for the second tile, with retryTwo,
                // initializePlayerTwo and playerTwo.
                if (!activity.isFinishing()) {
                    if (activity.retryTwo < 5) {
                        activity.retryTwo = activity.retryTwo + 1;
                        Toast.makeText(activity, "Playback error - " + activity.retryTwo +"/5 ", Toast.LENGTH_SHORT).show();
                        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                            activity.initializePlayerTwo();
                        }, 600);
                    } else {
                        activity.retryTwo = 1;
                        MultipleScreenActivity.releasePlayer(activity.playerTwo);
                        activity.loadingTwo.setVisibility(View.GONE);
                        activity.errorTwo.setVisibility(View.VISIBLE);
                        activity.findViewById(R.id.vw_player_tow).setVisibility(View.INVISIBLE);
                        activity.findViewById(R.id.player_tow).setVisibility(View.GONE);
                        Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                }
                break;
            case 2://THIRD
                // Third tile, with retryThree, initializePlayerThree and playerThree.
                if (!activity.isFinishing()) {
                    if (activity.retryThree < 5) {
                        activity.retryThree = activity.retryThree + 1;
                        Toast.makeText(activity, "Playback error - " + activity.retryThree +"/5 ", Toast.LENGTH_SHORT).show();
                        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                            activity.initializePlayerThree();
                        }, 600);
                    } else {
                        activity.retryThree = 1;
                        MultipleScreenActivity.releasePlayer(activity.playerThree);
                        activity.loadingThree.setVisibility(View.GONE);
                        activity.errorThree.setVisibility(View.VISIBLE);
                        activity.findViewById(R.id.vw_player_three).setVisibility(View.INVISIBLE);
                        activity.findViewById(R.id.player_three).setVisibility(View.GONE);
                        Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                }
                break;
            default://FOURTH
                // Fourth tile, also reached by any mode above 2 or below 0.
                if (!activity.isFinishing()) {
                    if (activity.retryFour < 5) {
                        activity.retryFour = activity.retryFour + 1;
                        Toast.makeText(activity, "Playback error - " + activity.retryFour +"/5 ", Toast.LENGTH_SHORT).show();
                        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                            activity.initializePlayerFour();
                        }, 600);
                    } else {
                        activity.retryFour = 1;
                        MultipleScreenActivity.releasePlayer(activity.playerFour);
                        activity.loadingFour.setVisibility(View.GONE);
                        activity.errorFour.setVisibility(View.VISIBLE);
                        activity.findViewById(R.id.vw_player_four).setVisibility(View.INVISIBLE);
                        activity.findViewById(R.id.player_four).setVisibility(View.GONE);
                        Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                }
                break;
        }
    }

    /**
     * Takes the same v1.n0 type as m, yet every branch is empty; retries and the error view depend
     * on m alone.
     */
    @Override
    public final void n(v1.n0 error) {
        switch (mode){
            case 0://FIRST

                break;
            case 1://SECOND

                break;
            case 2://THIRD

                break;
            default://FOURTH

                break;
        }
    }

    /**
     * No tile reacts to a VideoSize here; the player views are not resized by this listener.
     */
    @Override
    public final void a(VideoSize value) {
        switch (mode){
            case 0://FIRST

                break;
            case 1://SECOND

                break;
            case 2://THIRD

                break;
            default://FOURTH

                break;
        }
    }

    /**
     * A Timeline and its int change nothing for any mode.
     */
    @Override
    public final void b(Timeline timeline, int i) {
        switch (mode){
            case 0://FIRST

                break;
            case 1://SECOND

                break;
            case 2://THIRD

                break;
            default://FOURTH

                break;
        }
    }

    /**
     * The int value is ignored by all four branches.
     */
    @Override
    public final void c(int value) {
        switch (mode){
            case 0://FIRST

                break;
            case 1://SECOND

                break;
            case 2://THIRD

                break;
            default://FOURTH

                break;
        }
    }

    /**
     * reason is accepted and dropped for every tile.
     */
    @Override
    public final void f(int reason) {
        switch (mode){
            case 0://FIRST

                break;
            case 1://SECOND

                break;
            case 2://THIRD

                break;
            default://FOURTH

                break;
        }
    }

    /**
     * A MediaMetadata reaching g updates no view; j, which takes the same type, is empty too.
     */
    @Override
    public final void g(MediaMetadata value) {
        switch (mode){
            case 0://FIRST

                break;
            case 1://SECOND

                break;
            case 2://THIRD

                break;
            default://FOURTH

                break;
        }
    }

    /**
     * shuffleModeEnabled has no effect on any tile.
     */
    @Override
    public final void h(boolean shuffleModeEnabled){
        switch (mode){
            case 0://FIRST

                break;
            case 1://SECOND

                break;
            case 2://THIRD

                break;
            default://FOURTH

                break;
        }
    }

    /**
     * repeatMode is ignored for every mode.
     */
    @Override
    public final void i(int repeatMode){
        switch (mode){
            case 0://FIRST

                break;
            case 1://SECOND

                break;
            case 2://THIRD

                break;
            default://FOURTH

                break;
        }
    }

    /**
     * mediaMetadata is not read; per-tile handling would go in the case for that mode.
     */
    @Override
    public final void j(MediaMetadata mediaMetadata) {
        switch (mode){
            case 0://FIRST

                break;
            case 1://SECOND

                break;
            case 2://THIRD

                break;
            default://FOURTH

                break;
        }
    }

    /**
     * flag is not used by any branch.
     */
    @Override
    public final void l(boolean flag) {
        switch (mode){
            case 0://FIRST

                break;
            case 1://SECOND

                break;
            case 2://THIRD

                break;
            default://FOURTH

                break;
        }
    }

    /**
     * Neither value nor flag is read.
     */
    @Override
    public final void o(int value, boolean flag) {
        switch (mode){
            case 0://FIRST

                break;
            case 1://SECOND

                break;
            case 2://THIRD

                break;
            default://FOURTH

                break;
        }
    }

    /**
     * A volume change alters nothing; the tiles' volume is not tracked here.
     */
    @Override
    public final void p(float volume) {
        switch (mode){
            case 0://FIRST

                break;
            case 1://SECOND

                break;
            case 2://THIRD

                break;
            default://FOURTH

                break;
        }
    }

    /**
     * i and both PositionInfo arguments are ignored, so position changes reset no retry counter.
     */
    @Override
    public final void q(int i, Player.PositionInfo playerPosition, Player.PositionInfo playerPosition1) {
        switch (mode){
            case 0://FIRST

                break;
            case 1://SECOND

                break;
            case 2://THIRD

                break;
            default://FOURTH

                break;
        }
    }

    /**
     * value is dropped for every tile.
     */
    @Override
    public final void r(int value) {
        switch (mode){
            case 0://FIRST

                break;
            case 1://SECOND

                break;
            case 2://THIRD

                break;
            default://FOURTH

                break;
        }
    }

    /**
     * trackInfo is not inspected for any tile.
     */
    @Override
    public final void v(v1.o0_2 trackInfo) {
        switch (mode){
            case 0://FIRST

                break;
            case 1://SECOND

                break;
            case 2://THIRD

                break;
            default://FOURTH

                break;
        }
    }

    /**
     * flag changes no view or counter.
     */
    @Override
    public final void w(boolean flag) {
        switch (mode){
            case 0://FIRST

                break;
            case 1://SECOND

                break;
            case 2://THIRD

                break;
            default://FOURTH

                break;
        }
    }

    /**
     * Empty for all four modes.
     */
    @Override public final void y(v1.l1_2 value) {
        switch (mode){
            case 0://FIRST

                break;
            case 1://SECOND

                break;
            case 2://THIRD

                break;
            default://FOURTH

                break;
        }
    }

    /**
     * The Player.Commands argument, named mediaItem, is not read.
     */
    @Override public final void z(Player.Commands mediaItem) {
        switch (mode){
            case 0://FIRST

                break;
            case 1://SECOND

                break;
            case 2://THIRD

                break;
            default://FOURTH

                break;
        }
    }
    /**
     * value is ignored whatever the mode.
     */
    @Override public final void A(v1.r0_2 value) {
        switch (mode){
            case 0://FIRST

                break;
            case 1://SECOND

                break;
            case 2://THIRD

                break;
            default://FOURTH

                break;
        }
    }

    /**
     * No branch reads value.
     */
    @Override public final void B(v1.j1_2 value) {
        switch (mode){
            case 0://FIRST

                break;
            case 1://SECOND

                break;
            case 2://THIRD

                break;
            default://FOURTH

                break;
        }
    }
    /**
     * index and the MediaItem are ignored, so item changes do not reset loading or error views.
     */
    @Override public final void C(int index, MediaItem value) {
        switch (mode){
            case 0://FIRST

                break;
            case 1://SECOND

                break;
            case 2://THIRD

                break;
            default://FOURTH

                break;
        }
    }
    /**
     * AudioAttributes are not applied by this listener.
     */
    @Override public final void E(AudioAttributes value) {
        switch (mode){
            case 0://FIRST

                break;
            case 1://SECOND

                break;
            case 2://THIRD

                break;
            default://FOURTH

                break;
        }
    }
    /**
     * No tile reacts to value here.
     */
    @Override public final void F(v1.j0_2 value) {
        switch (mode){
            case 0://FIRST

                break;
            case 1://SECOND

                break;
            case 2://THIRD

                break;
            default://FOURTH

                break;
        }
    }
    /**
     * Takes no argument and does nothing for any mode.
     */
    @Override public final void G() {
        switch (mode){
            case 0://FIRST

                break;
            case 1://SECOND

                break;
            case 2://THIRD

                break;
            default://FOURTH

                break;
        }
    }
    /**
     * flag is accepted and ignored.
     */
    @Override public final void H(boolean flag) {
        switch (mode){
            case 0://FIRST

                break;
            case 1://SECOND

                break;
            case 2://THIRD

                break;
            default://FOURTH

                break;
        }
    }
    /**
     * The raw List is not read.
     */
    @Override public final void I(List list) {
        switch (mode){
            case 0://FIRST

                break;
            case 1://SECOND

                break;
            case 2://THIRD

                break;
            default://FOURTH

                break;
        }
    }
    /**
     * Neither argument changes any tile.
     */
    @Override public final void K(int value, boolean flag) {
        switch (mode){
            case 0://FIRST

                break;
            case 1://SECOND

                break;
            case 2://THIRD

                break;
            default://FOURTH

                break;
        }
    }
    /**
     * cueList is not read, so no cue text reaches any tile from here.
     */
    @Override public final void L(CueGroup cueList) {
        switch (mode){
            case 0://FIRST

                break;
            case 1://SECOND

                break;
            case 2://THIRD

                break;
            default://FOURTH

                break;
        }
    }

    /**
     * first and second are ignored for every mode.
     */
    @Override public final void N(int first, int second) {
        switch (mode){
            case 0://FIRST

                break;
            case 1://SECOND

                break;
            case 2://THIRD

                break;
            default://FOURTH

                break;
        }
    }

    /**
     * Last override; flag is ignored, and like the other empty ones it keeps the four-case switch.
     */
    @Override public final void Q(boolean flag) {
        switch (mode){
            case 0://FIRST

                break;
            case 1://SECOND

                break;
            case 2://THIRD

                break;
            default://FOURTH

                break;
        }
    }
}
