// Stand-in for androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy: how failed loads are
// retried. The stand-in sources open their media once and do not retry.
package androidx.media3.exoplayer.upstream;

public interface LoadErrorHandlingPolicy {
}
