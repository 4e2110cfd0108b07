// Stand-in for kotlin.jvm.internal.Intrinsics (R8 name qh.h_2); only the member the merged code
// calls.
package qh;

public final class h_2 {
    private h_2() {
    }

    /** checkNotNullParameter: throws when the named parameter is null. */
    public static void f(Object value, String paramName) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + paramName);
        }
    }
}
