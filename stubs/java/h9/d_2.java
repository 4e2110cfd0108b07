// Stand-in for Firebase's AnalyticsConnectorImpl handle (h9.d_2); b maps an origin
// ("fiam") to its i9.a_2 listener.
package h9;

import java.util.HashMap;
import java.util.Map;

public class d_2 {
    public final Map<String, Object> b = new HashMap<>();
}
