// Stand-in for media3's util Assertions; only the member the merged code calls.
package androidx.media3.common.util;

public final class Assertions {
    private Assertions() {
    }

    /** Returns the reference, or throws for null. */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
