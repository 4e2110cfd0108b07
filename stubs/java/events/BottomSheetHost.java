// Stand-in for media3's DefaultAnalyticsCollector (renamed events.BottomSheetHost): keeps the
// analytics listeners and sends them player events until it is released.
package events;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

/**
 * sendEvent ignores eventFlag, which media3's analytics collector uses to key event times and
 * passes on to its listeners.
 */
public class BottomSheetHost {
    public final Listeners listeners = new Listeners();

    /** The time stamp of an event sent now. */
    public long createEventTime() {
        return SystemClock.elapsedRealtime();
    }

    /** Sends event (flag eventFlag, e.g. 1028 player released) to every listener. */
    public void sendEvent(long eventTime, int eventFlag, ListenerAdapter event) {
        for (Object listener : new ArrayList<>(listeners.all)) {
            event.invoke(listener, eventTime);
        }
    }

    /** The listener set; released, it holds and sends nothing. */
    public static final class Listeners {
        final List<Object> all = new ArrayList<>();

        public void add(Object listener) {
            all.add(listener);
        }

        public void release() {
            all.clear();
        }
    }
}
