// Stand-in for androidx.media3.common.TrackSelectionParameters: the user's track choices (overrides
// per track group, preferred audio language).
package androidx.media3.common;

import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class TrackSelectionParameters {

    /**
     * The stub keeps a single preferred audio language (null when unset) plus the overrides,
     * whereas media3's parameters hold a list of preferred audio languages and many other
     * preferences.
     */
    @Nullable
    public final String preferredAudioLanguage;
    public final Map<TrackGroup, TrackSelectionOverride> overrides;

    protected TrackSelectionParameters(Builder builder) {
        preferredAudioLanguage = builder.preferredAudioLanguage;
        overrides = Collections.unmodifiableMap(new LinkedHashMap<>(builder.overrides));
    }

    public Builder buildUpon() {
        return new Builder(this);
    }

    public static class Builder {
        @Nullable
        private String preferredAudioLanguage;
        private final Map<TrackGroup, TrackSelectionOverride> overrides = new LinkedHashMap<>();

        protected Builder() {
        }

        protected Builder(TrackSelectionParameters parameters) {
            preferredAudioLanguage = parameters.preferredAudioLanguage;
            overrides.putAll(parameters.overrides);
        }

        public Builder setPreferredAudioLanguage(@Nullable String language) {
            this.preferredAudioLanguage = language;
            return this;
        }

        /** Replaces every override of the override's track type with this one. */
        public Builder setOverrideForType(TrackSelectionOverride override) {
            clearOverridesOfType(override.getType());
            overrides.put(override.mediaTrackGroup, override);
            return this;
        }

        public Builder clearOverridesOfType(int trackType) {
            overrides.values().removeIf(override -> override.getType() == trackType);
            return this;
        }

        public TrackSelectionParameters build() {
            return new TrackSelectionParameters(this);
        }
    }
}
