// Stand-in for OkHttp 5's connection pool wrapper (ni.r); the merged code only builds
// one.
package ni;

import java.util.concurrent.TimeUnit;

public class r {
    public final okhttp3.internal.concurrent.TaskRunner taskRunner;
    public final TimeUnit timeUnit;
    public final okhttp3.internal.platform.Platform platform;
    public final ji.m_2 pool;

    public r(okhttp3.internal.concurrent.TaskRunner taskRunner, TimeUnit timeUnit, okhttp3.internal.platform.Platform platform, ji.m_2 pool) {
        this.taskRunner = taskRunner;
        this.timeUnit = timeUnit;
        this.platform = platform;
        this.pool = pool;
    }
}
