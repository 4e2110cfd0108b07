// Stand-in for MediaSessionCompat.QueueItem (n4.w_2).
package n4;

public class w_2 {
    public final m_2 description;
    public final long queueId;

    public w_2(m_2 description, long queueId) {
        if (queueId == -1) {
            throw new IllegalArgumentException("Id cannot be QueueItem.UNKNOWN_ID");
        }
        // No null check on the description here, unlike QueueItem, which throws.
        this.description = description;
        this.queueId = queueId;
    }
}
