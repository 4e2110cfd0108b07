// Stand-in for OkHttp 5's connection pool wrapper (R8 name ni.r); the merged code only builds
// one.
package ni;

import java.util.concurrent.TimeUnit;

public class r {
    public final mi.c_2 taskRunner;
    public final TimeUnit timeUnit;
    public final f_2 platform;
    public final ji.m_2 pool;

    public r(mi.c_2 taskRunner, TimeUnit timeUnit, f_2 platform, ji.m_2 pool) {
        this.taskRunner = taskRunner;
        this.timeUnit = timeUnit;
        this.platform = platform;
        this.pool = pool;
    }
}
