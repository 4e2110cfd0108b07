// Stand-in for media3's PlayerMessage under the first commit's name player.QueuedMessage: a message
// for a target, delivered on some thread and then marked processed.
package player;

import androidx.annotation.Nullable;

public final class QueuedMessage {

    /** Receives messages (PlayerMessage.Target). */
    public interface Target {
        void handleMessage(int messageType, @Nullable Object message) throws PlaybackFailure;
    }

    public final Target target;
    public final int type;
    @Nullable
    public final Object payload;
    private boolean isDelivered;
    private boolean isProcessed;

    public QueuedMessage(Target target, int type, @Nullable Object payload) {
        this.target = target;
        this.type = type;
        this.payload = payload;
    }

    /** Marks the message processed and wakes up whoever waits for it. */
    public synchronized void markProcessed(boolean isDelivered) {
        this.isDelivered |= isDelivered;
        this.isProcessed = true;
        notifyAll();
    }

    /** Waits until the message is processed; returns whether it was delivered. */
    public synchronized boolean blockUntilDelivered() throws InterruptedException {
        // No check that the message was sent or that this is not the playback thread, unlike
        // PlayerMessage, which throws on either.
        while (!isProcessed) {
            wait();
        }
        return isDelivered;
    }
}
