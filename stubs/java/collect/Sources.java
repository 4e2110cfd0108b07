// Stand-in for Guava ImmutableList's shared empty iterator (ImmutableList.EMPTY_ITR) under the
// first commit's name collect.Sources.DEFAULT.
package collect;

import java.util.Collections;

public final class Sources {

    public static final Reporter<Object> DEFAULT = new Reporter<>(Collections.emptyList(), 0);

    private Sources() {
    }
}
