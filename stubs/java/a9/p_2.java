// Stand-in for Guava's AbstractFuture (R8 name a9.p_2); only the setters the merged code calls.
package a9;

import java.util.concurrent.CompletableFuture;

public class p_2 extends CompletableFuture<Object> implements y_2 {
    /** Completes with a value; false if already done. */
    public boolean k(Object value) {
        return complete(value);
    }

    /** Completes with a failure; false if already done. */
    public boolean l(Throwable failure) {
        return completeExceptionally(failure);
    }
}
