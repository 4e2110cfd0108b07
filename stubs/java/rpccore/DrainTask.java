// Stand-in for gRPC RetriableStream's drain runnable holder; only the members the merged code
// reads.
package rpccore;

public class DrainTask {
    public final Owner owner;
    public final Object attempt;

    public DrainTask(Owner owner, Object attempt) {
        this.owner = owner;
        this.attempt = attempt;
    }

    /** Holds the stream (a RetryingStream) the attempt belongs to. */
    public static final class Owner {
        public final Object stream;

        public Owner(Object stream) {
            this.stream = stream;
        }
    }
}
