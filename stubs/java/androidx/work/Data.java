// Stand-in for androidx.work.Data: a worker's key/value input.
package androidx.work;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class Data {
    public static final Data EMPTY = new Data(Collections.emptyMap());

    private final Map<String, Object> mValues;

    public Data(Map<String, ?> values) {
        mValues = new HashMap<>(values);
    }

    public String getString(String key) {
        Object value = mValues.get(key);
        return value instanceof String ? (String) value : null;
    }
}
