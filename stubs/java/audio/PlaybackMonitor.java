// Stand-in for media3's DefaultAudioSink skipped-silence state under the first commit's name
// audio.PlaybackMonitor.
package audio;

import androidx.annotation.Nullable;

import app.listeners.MultiCallback;

public final class PlaybackMonitor {

    /** Skipped silence not yet reported, in microseconds. */
    public long pendingSilenceTime;
    @Nullable
    public MultiCallback callback;
}
