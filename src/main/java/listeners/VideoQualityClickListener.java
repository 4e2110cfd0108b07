/*
 * Applies a row picked in the live player's quality dialog to the player's track selection, then
 * closes the dialog. The row number is mapped back to a track by walking the current track groups
 * in order and counting only video tracks, so the dialog rows must be built from that same
 * getCurrentTracks order.
 */
package listeners;

import android.content.DialogInterface;

import androidx.media3.common.C;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.ExoPlayer;

import app.listeners.LivePlayerListener;

/**
 * The video-quality choice of the live player. Row 0 is Auto (the player chooses); the next rows
 * are the video tracks in the order of the video groups. A pick is applied to the player, then
 * the dialog closes.
 */
public final class VideoQualityClickListener implements DialogInterface.OnClickListener {

    public final LivePlayerListener listener;
    public final int mode;

    public VideoQualityClickListener(LivePlayerListener listener, int mode) {
        this.listener = listener;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ExoPlayer player = listener.activity.player;
        // With no player the pick is dropped, but the dialog is still dismissed below.
        if (player != null) {
            if (which == 0) {
                player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon()
                        .clearOverridesOfType(C.TRACK_TYPE_VIDEO)
                        .build());
            } else {
                // Rows count video tracks across groups: with video groups of 3 and 2 tracks, rows
                // 1 to 3 are the first group and row 4 is track 0 of the second group.
                int row = 1;
                for (Tracks.Group group : player.getCurrentTracks().getGroups()) {
                    if (group.getType() != C.TRACK_TYPE_VIDEO) {
                        continue;
                    }
                    for (int track = 0; track < group.length; track++, row++) {
                        if (row == which) {
                            player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon()
                                    .setOverrideForType(new TrackSelectionOverride(group.getMediaTrackGroup(), track))
                                    .build());
                        }
                    }
                }
            }
        }
        dialog.dismiss();
    }
}
