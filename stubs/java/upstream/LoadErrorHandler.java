// Stand-in for media3's DefaultLoadErrorHandlingPolicy under the first commit's name
// upstream.LoadErrorHandler.
package upstream;

import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;

public class LoadErrorHandler extends DefaultLoadErrorHandlingPolicy {
}
