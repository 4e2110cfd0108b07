// Stand-in for a library-internal source with a lazily loaded config (merged library code in
// app.dispatch.DispatchAdapter calls ensureReady() and then reads config.items).
package core;

import java.util.ArrayList;
import java.util.List;

public class Source {

    /** The config; its items stay empty in this stand-in, which loads nothing. */
    public final Config config = new Config();

    /** Loads the config before it is read; there is nothing to load here. */
    public void ensureReady() {
    }

    public static class Config {
        public final List<Object> items = new ArrayList<>();
    }
}
