// Stand-in for androidx.media3.exoplayer.trackselection.DefaultTrackSelector: keeps the selection
// parameters; the player stand-in has no tracks to select from.
package androidx.media3.exoplayer.trackselection;

import android.content.Context;

import androidx.media3.common.TrackSelectionParameters;

public class DefaultTrackSelector extends TrackSelector {

    /** The DefaultTrackSelector's own parameters. */
    public static final class Parameters extends TrackSelectionParameters {
        private Parameters(Builder builder) {
            super(builder);
        }

        @Override
        public Builder buildUpon() {
            return new Builder(this);
        }

        public static final class Builder extends TrackSelectionParameters.Builder {
            /**
             * The context is ignored here. media3's builder uses it to set the viewport to the
             * display size and the preferred text language to the captioning settings.
             */
            public Builder(Context context) {
            }

            private Builder(TrackSelectionParameters parameters) {
                super(parameters);
            }

            @Override
            public Parameters build() {
                return new Parameters(this);
            }
        }
    }

    private volatile Parameters parameters;

    public DefaultTrackSelector(Context context) {
        this.parameters = new Parameters.Builder(context).build();
    }

    @Override
    public Parameters getParameters() {
        return parameters;
    }

    @Override
    public void setParameters(TrackSelectionParameters parameters) {
        this.parameters = parameters instanceof Parameters
                ? (Parameters) parameters : new Parameters.Builder(parameters).build();
    }

    public Parameters.Builder buildUponParameters() {
        return parameters.buildUpon();
    }
}
