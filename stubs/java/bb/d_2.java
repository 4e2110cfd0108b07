// Stand-in for Firebase in-app messaging's TriggeredInAppMessage (bb.d_2); n().r() is
// the message type.
package bb;

public class d_2 {
    private final Message message;

    public d_2(Message message) {
        this.message = message;
    }

    public Message n() {
        return message;
    }

    /** The InAppMessage; r() is its MessageType. */
    public static final class Message {
        private final y.e_2.Type type;

        public Message(y.e_2.Type type) {
            this.type = type;
        }

        public y.e_2.Type r() {
            return type;
        }
    }
}
