// Stand-in for media3's DecoderAudioRenderer state under the first commit's name
// audio.SilenceReporter.
package audio;

public final class SilenceReporter {

    public boolean hasPendingReportedSkippedSilence;
}
