// Stand-in for media3's util Assertions (R8 name y1.c_2); only the member the merged code calls.
package y1;

public final class c_2 {
    private c_2() {
    }

    /** checkNotNull: returns the reference, or throws for null. */
    public static <T> T h(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
