// Stand-in for androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy: how often a failed load
// is retried.
package androidx.media3.exoplayer.upstream;

public interface LoadErrorHandlingPolicy {

    int getMinimumLoadableRetryCount(int dataType);
}
