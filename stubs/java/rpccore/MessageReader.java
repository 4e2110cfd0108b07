// Stand-in for gRPC's MessageDeframer; only the members the merged code calls.
package rpccore;

import java.util.ArrayDeque;
import java.util.function.Consumer;

public class MessageReader {
    /** Messages read off the wire and not yet handed on. */
    public final ArrayDeque<Object> messages = new ArrayDeque<>();
    /** Receives each delivered message. */
    public final Consumer<Object> sink;
    /** How many more messages the reader may hand on. */
    public int pendingDeliveries;
    private boolean closed;

    public MessageReader(Consumer<Object> sink) {
        this.sink = sink;
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        closed = true;
    }

    /** Hands on queued messages while deliveries are requested. */
    public void deliver() {
        while (pendingDeliveries > 0 && !messages.isEmpty()) {
            pendingDeliveries--;
            sink.accept(messages.poll());
        }
    }
}
