// Stand-in for AbstractFuture.Cancellation, the value a cancelled future holds; the merged code
// only tests for it.
package futures;

public final class CancelledMarker {
    public final boolean wasInterrupted;

    public CancelledMarker(boolean wasInterrupted) {
        this.wasInterrupted = wasInterrupted;
    }
}
