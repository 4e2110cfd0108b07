// Stand-in for RxJava's Maybe: at most one value.
package io.reactivex;

public class Maybe {
    /** The value, or null for an empty Maybe. */
    public final Object value;

    protected Maybe(Object value) {
        this.value = value;
    }

    public static Maybe just(Object value) {
        if (value == null) {
            throw new NullPointerException("item is null");
        }
        return new Maybe(value);
    }
}
