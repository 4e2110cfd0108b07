// Stand-in for androidx.media3.exoplayer.trackselection.TrackSelector: holds the track selection
// parameters the player applies.
package androidx.media3.exoplayer.trackselection;

import androidx.media3.common.TrackSelectionParameters;

public abstract class TrackSelector {

    public abstract TrackSelectionParameters getParameters();

    public abstract void setParameters(TrackSelectionParameters parameters);
}
