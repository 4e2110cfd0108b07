// Stand-in for Firebase's AnalyticsConnector.AnalyticsConnectorHandle (h9.a_2).
package h9;

import java.util.Set;

public interface a_2 {
    /** registerEventNames. */
    void h(Set set);
}
