// Stand-in for media3's AudioSink.AudioTrackConfig (R8 name g2.l_2): the merged code only passes
// it on.
package g2;

public class l_2 {
    public final int encoding;
    public final int sampleRate;
    public final int channelConfig;
    public final int bufferSize;

    public l_2(int encoding, int sampleRate, int channelConfig, int bufferSize) {
        this.encoding = encoding;
        this.sampleRate = sampleRate;
        this.channelConfig = channelConfig;
        this.bufferSize = bufferSize;
    }
}
