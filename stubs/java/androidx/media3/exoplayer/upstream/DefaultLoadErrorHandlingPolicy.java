// Stand-in for androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy: the default retry
// policy (the stand-in sources do not retry).
package androidx.media3.exoplayer.upstream;

public class DefaultLoadErrorHandlingPolicy implements LoadErrorHandlingPolicy {
}
