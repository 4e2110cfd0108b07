// Stand-in for media3 ListenerSet.IterationFinishedEvent.
package eventutil;

import flags.EventFlags;

public interface FinishedEvent {
    void invoke(Object listener, EventFlags eventFlags);
}
