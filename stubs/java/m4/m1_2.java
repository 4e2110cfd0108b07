// Stand-in for media3's SequencedFutureManager (R8 name m4.m1_2); only the member the merged code
// calls.
package m4;

public class m1_2 {
    private int nextSequenceNumber;

    /** The next sequence number for a message to the controller. */
    public synchronized int c() {
        return nextSequenceNumber++;
    }
}
