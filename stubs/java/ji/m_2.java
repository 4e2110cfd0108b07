// Stand-in for OkHttp 5's RealConnectionPool settings (ji.m_2); the merged code only
// builds one and hands it on.
package ji;

public class m_2 {
    public final okhttp3.internal.concurrent.TaskRunner taskRunner;
    public final int maxIdleConnections;
    public final int keepAliveDuration;
    public final int a3;
    public final int a4;
    public final boolean b1;
    public final boolean b2;
    public final k2.k_2 connectionListener;

    public m_2(okhttp3.internal.concurrent.TaskRunner taskRunner, int maxIdleConnections, int keepAliveDuration, int a3, int a4,
               boolean b1, boolean b2, k2.k_2 connectionListener) {
        this.taskRunner = taskRunner;
        this.maxIdleConnections = maxIdleConnections;
        this.keepAliveDuration = keepAliveDuration;
        this.a3 = a3;
        this.a4 = a4;
        this.b1 = b1;
        this.b2 = b2;
        this.connectionListener = connectionListener;
    }
}
