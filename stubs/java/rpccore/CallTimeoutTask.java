// Stand-in for a gRPC call-deadline runnable holder; only the member the merged code reads.
package rpccore;

public class CallTimeoutTask {
    /** The call to time out (an rpcapi.TimeoutTarget). */
    public final Object target;

    public CallTimeoutTask(Object target) {
        this.target = target;
    }
}
