// Stand-in for media3's Player.Listener (v1.s0_2), as the first commit's player
// listeners (PlayerEventListener, MultiScreenPlayerListener) implement it: every callback under its
// short name. It is a real Player.Listener: the callbacks whose identity is clear from their types and
// from how the listeners use them are forwarded from the real ones; the others are never called.
package v1;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;

import java.util.List;

public interface s0_2 extends Player.Listener {

    /**
     * Unlike media3, where these defaults do nothing, each one forwards to its short-named
     * callback; an implementer that overrides the media3 method stops that forwarding.
     */
    @Override
    default void onPlaybackStateChanged(int playbackState) {
        s(playbackState);
    }

    @Override
    default void onPlayerError(PlaybackException error) {
        // m gets a new copy, not the instance that player.getPlayerError() returns.
        m(new n0(error));
    }

    @Override
    default void onIsPlayingChanged(boolean isPlaying) {
        Q(isPlaying);
    }

    @Override
    default void onAudioSessionIdChanged(int audioSessionId) {
        r(audioSessionId);
    }

    @Override
    default void onVideoSizeChanged(VideoSize videoSize) {
        a(videoSize);
    }

    @Override
    default void onTracksChanged(Tracks tracks) {
        y(new l1_2(tracks));
    }

    @Override
    default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        v(new o0_2(playbackParameters.speed, playbackParameters.pitch));
    }

    @Override
    default void onMediaItemTransition(MediaItem mediaItem, int reason) {
        C(reason, mediaItem);
    }

    @Override
    default void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        E(audioAttributes);
    }

    @Override
    default void onVolumeChanged(float volume) {
        p(volume);
    }

    @Override
    default void onRenderedFirstFrame() {
        G();
    }

    default void A(r0_2 parameters) {
    }

    default void B(j1_2 value) {
    }

    /** onMediaItemTransition(reason, mediaItem). */
    default void C(int reason, MediaItem mediaItem) {
    }

    /** onAudioAttributesChanged. */
    default void E(AudioAttributes audioAttributes) {
    }

    default void F(j0_2 value) {
    }

    /** onRenderedFirstFrame. */
    default void G() {
    }

    default void H(boolean value) {
    }

    default void I(List cues) {
    }

    default void K(int value, boolean flag) {
    }

    default void L(CueGroup cueGroup) {
    }

    default void N(int width, int height) {
    }

    /** onIsPlayingChanged. */
    default void Q(boolean isPlaying) {
    }

    /** onVideoSizeChanged. */
    default void a(VideoSize videoSize) {
    }

    default void b(Timeline timeline, int reason) {
    }

    default void c(int value) {
    }

    default void f(int value) {
    }

    default void g(MediaMetadata mediaMetadata) {
    }

    default void h(boolean value) {
    }

    default void i(int value) {
    }

    default void j(MediaMetadata mediaMetadata) {
    }

    default void l(boolean value) {
    }

    /** onPlayerError. */
    default void m(n0 error) {
    }

    default void n(n0 error) {
    }

    default void o(int value, boolean flag) {
    }

    /** onVolumeChanged. */
    default void p(float volume) {
    }

    default void q(int reason, Player.PositionInfo oldPosition, Player.PositionInfo newPosition) {
    }

    /** onAudioSessionIdChanged. */
    default void r(int audioSessionId) {
    }

    /** onPlaybackStateChanged. */
    default void s(int playbackState) {
    }

    /** onPlaybackParametersChanged. */
    default void v(o0_2 playbackParameters) {
    }

    default void w(boolean value) {
    }

    /** onTracksChanged. */
    default void y(l1_2 tracks) {
    }

    default void z(Player.Commands value) {
    }
}
