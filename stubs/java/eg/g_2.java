// Stand-in for RxJava's Maybe (R8 name eg.g_2): at most one value. a(value) is Maybe.just.
package eg;

public class g_2 {
    /** The value, or null for an empty Maybe. */
    public final Object value;

    protected g_2(Object value) {
        this.value = value;
    }

    public static g_2 a(Object value) {
        if (value == null) {
            throw new NullPointerException("item is null");
        }
        return new g_2(value);
    }
}
