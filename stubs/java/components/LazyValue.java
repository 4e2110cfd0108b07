// Stand-in for Firebase's Lazy: makes its value on first get() and keeps it.
package components;

import java.util.function.Supplier;

public class LazyValue {
    private final Supplier<?> supplier;
    private volatile Object value;

    public LazyValue(Supplier<?> supplier) {
        this.supplier = supplier;
    }

    public Object get() {
        Object result = value;
        // A null value is made again on every get(), unlike Firebase's Lazy, which keeps it.
        if (result == null) {
            synchronized (this) {
                result = value;
                if (result == null) {
                    result = supplier.get();
                    value = result;
                }
            }
        }
        return result;
    }
}
