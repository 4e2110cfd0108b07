// Stand-in for a wrapped flow (b6.e_2), as CallbackDispatcher kind 7 collects it. No
// value source exists in this build, so collecting registers the collector and ends at once.
package b6;

import java.util.ArrayList;
import java.util.List;

public class e_2 {
    /** Collectors that have collected this flow. */
    public final List<di.c_2> collectors = new ArrayList<>();

    /** collect. */
    public void j(di.c_2 collector) {
        collectors.add(collector);
    }
}
