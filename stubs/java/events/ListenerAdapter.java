// Stand-in for the media3 analytics event lambdas (merged into one class with a mode), as
// DefaultAnalyticsCollector sends them to its listeners; mode 2 is "player released".
package events;

public final class ListenerAdapter {
    public final int mode;

    public ListenerAdapter(int mode) {
        this.mode = mode;
    }

    /** Delivers the event to one listener (listeners that take nothing ignore it). */
    public void invoke(Object listener, long eventTime) {
        if (listener instanceof ReleaseListener && mode == 2) {
            ((ReleaseListener) listener).onPlayerReleased(eventTime);
        }
    }

    /** The one analytics callback this build sends. */
    public interface ReleaseListener {
        void onPlayerReleased(long eventTime);
    }
}
