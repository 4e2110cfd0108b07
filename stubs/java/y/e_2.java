// Stand-in for an outlined helper (y.e_2): d() is the ordinal of an in-app message type, the
// switch index the merged code tests.
package y;

public final class e_2 {
    private e_2() {
    }

    public static int d(Type type) {
        return type.ordinal();
    }

    /** Firebase in-app messaging MessageType, in its proto order. */
    public enum Type {
        BANNER, MODAL, IMAGE_ONLY, CARD, UNSUPPORTED
    }
}
