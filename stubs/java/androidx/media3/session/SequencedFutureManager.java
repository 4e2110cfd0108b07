// Stand-in for media3's SequencedFutureManager; only the member the merged code
// calls.
package androidx.media3.session;

public class SequencedFutureManager {
    private int nextSequenceNumber;

    /** The next sequence number for a message to the controller. */
    public synchronized int c() {
        return nextSequenceNumber++;
    }
}
