// Stand-in for media3 ListenerSet.ListenerHolder: one listener and the event flags gathered for
// it since its last iteration-finished call.
package eventutil;

import common.FlagsBuilder;

public final class ListenerHolder {
    public final Object listener;
    public FlagsBuilder flagsBuilder = new FlagsBuilder(5);
    /** Set when events were sent to the listener and it has not yet been told they finished. */
    public boolean needsFinish;
    public boolean released;

    public ListenerHolder(Object listener) {
        this.listener = listener;
    }
}
