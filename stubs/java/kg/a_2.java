// Stand-in for RxJava's ObjectHelper (R8 name kg.a_2); only the member the merged code calls.
package kg;

public final class a_2 {
    private a_2() {
    }

    /** requireNonNull: throws with the message for null. */
    public static Object a(Object object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }
}
