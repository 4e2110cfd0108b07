// Stand-in for Firebase's AnalyticsConnector event-names listener (i9.a_2).
package i9;

import java.util.Set;

public interface a_2 {
    void a(Set set);
}
