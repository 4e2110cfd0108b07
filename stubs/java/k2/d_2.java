// Stand-in for a LinkedHashMap subclass (k2.d_2); the merged code only builds one.
package k2;

import java.util.LinkedHashMap;

public class d_2 extends LinkedHashMap<Object, Object> {
    public d_2(int initialCapacity, float loadFactor, boolean accessOrder) {
        super(initialCapacity, loadFactor, accessOrder);
    }
}
