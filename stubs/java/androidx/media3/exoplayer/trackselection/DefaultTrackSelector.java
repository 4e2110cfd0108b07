// Stand-in for androidx.media3.exoplayer.trackselection.DefaultTrackSelector: keeps the selection
// parameters; the player stand-in has no tracks to select from.
package androidx.media3.exoplayer.trackselection;

import android.content.Context;

import androidx.media3.common.TrackSelectionParameters;

public class DefaultTrackSelector extends TrackSelector {

    /** The DefaultTrackSelector's own parameters. */
    public static final class Parameters extends TrackSelectionParameters {
        public static final Parameters DEFAULT_WITHOUT_CONTEXT = new Builder().build();

        private Parameters(Builder builder) {
            super(builder);
        }

        @Override
        public Builder buildUpon() {
            return new Builder(this);
        }

        public static final class Builder extends TrackSelectionParameters.Builder {
            public Builder() {
            }

            public Builder(Context context) {
                super(context);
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

    private final Object lock = new Object();
    private Parameters parameters;

    public DefaultTrackSelector(Context context) {
        this.parameters = new Parameters.Builder(context).build();
    }

    @Override
    public Parameters getParameters() {
        synchronized (lock) {
            return parameters;
        }
    }

    @Override
    public void setParameters(TrackSelectionParameters parameters) {
        Parameters newParameters = parameters instanceof Parameters
                ? (Parameters) parameters : new Parameters.Builder(parameters).build();
        synchronized (lock) {
            this.parameters = newParameters;
        }
    }

    public void setParameters(Parameters.Builder parametersBuilder) {
        setParameters(parametersBuilder.build());
    }

    public Parameters.Builder buildUponParameters() {
        return getParameters().buildUpon();
    }
}
