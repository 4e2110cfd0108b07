// Stand-in for media3's ListenerSet under the first commit's name playerutil.ListenerGroup: its
// listener holders, the event that ends an iteration, and its handler, as the merged library code
// reads them.
package playerutil;

public final class ListenerGroup {

    /** The listener holders (a CopyOnWriteArraySet of eventutil.ListenerHolder). */
    public final Object listeners;
    /** The IterationFinishedEvent (eventutil.FinishedEvent). */
    public final Object finishedEvent;
    /** The handler (eventutil.ClockHandler). */
    public final Object handler;

    public ListenerGroup(Object listeners, Object finishedEvent, Object handler) {
        this.listeners = listeners;
        this.finishedEvent = finishedEvent;
        this.handler = handler;
    }
}
