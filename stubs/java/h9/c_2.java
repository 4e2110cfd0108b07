// Stand-in for Firebase's AnalyticsConnector (h9.c_2); only the member the merged code
// calls. No analytics run in this build, so listeners are kept and never called.
package h9;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The returned handle drops the event names, which Firebase's handle would register.
 */
public class c_2 {
    public final List<Object> listeners = new ArrayList<>();

    /** registerAnalyticsConnectorListener: keeps the listener; the handle accepts event names. */
    public a_2 g(Object listener) {
        listeners.add(listener);
        return (Set set) -> {
        };
    }
}
