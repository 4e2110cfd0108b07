/*
 * Turns a dialog choice into a track override on the ExoPlayer of the LivePlayerListener's
 * activity. Each option pairs a position among the audio groups with a track index in that group.
 */
package listeners;

import android.content.DialogInterface;
import android.util.Pair;

import androidx.media3.common.C;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.ExoPlayer;

import java.util.ArrayList;
import java.util.List;

import app.listeners.LivePlayerListener;

/**
 * The audio-track choice of the live player. Each dialog row maps to (index among the audio
 * groups, track index in that group); a pick makes the player play that track, then closes the
 * dialog.
 */
public final class AudioTrackClickListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final List<Pair<Integer, Integer>> options;
    public final LivePlayerListener listener;

    public AudioTrackClickListener(int mode, List<Pair<Integer, Integer>> options, LivePlayerListener listener) {
        this.mode = mode;
        this.options = options;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ExoPlayer player = listener.activity.player;
        // A null player or an out-of-range row skips the change, but the dialog still closes.
        if (player != null && which >= 0 && which < options.size()) {
            // The audio groups are collected again at click time, in the player's current order,
            // so option.first is read against the tracks as they are now.
            List<Tracks.Group> audioGroups = new ArrayList<>();
            for (Tracks.Group group : player.getCurrentTracks().getGroups()) {
                if (group.getType() == C.TRACK_TYPE_AUDIO) {
                    audioGroups.add(group);
                }
            }
            Pair<Integer, Integer> option = options.get(which);
            // Guards against the groups having shrunk since the options were made; a stale index
            // is ignored instead of throwing.
            if (option.first < audioGroups.size()) {
                // setOverrideForType replaces any earlier audio override, so only the last pick
                // stays in effect.
                player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon()
                        .setOverrideForType(new TrackSelectionOverride(
                                audioGroups.get(option.first).getMediaTrackGroup(), option.second))
                        .build());
            }
        }
        dialog.dismiss();
    }
}
