// Stand-in for media3's DefaultLoadErrorHandlingPolicy (pa.a_2).
package pa;

import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;

public class a_2 extends DefaultLoadErrorHandlingPolicy {
}
