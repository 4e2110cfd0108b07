// Stand-in for media3's AudioSink; only its AudioTrackConfig, which the merged code only passes on.
package androidx.media3.exoplayer.audio;

public interface AudioSink {

    final class AudioTrackConfig {
        public final int encoding;
        public final int sampleRate;
        public final int channelConfig;
        public final int bufferSize;

        public AudioTrackConfig(int encoding, int sampleRate, int channelConfig, int bufferSize) {
            this.encoding = encoding;
            this.sampleRate = sampleRate;
            this.channelConfig = channelConfig;
            this.bufferSize = bufferSize;
        }
    }
}
