// Stand-in for RxJava's ObjectHelper; only the member the merged code calls.
package io.reactivex.internal.functions;

public final class ObjectHelper {
    private ObjectHelper() {
    }

    /** Throws with the message for null. */
    public static Object requireNonNull(Object object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }
}
