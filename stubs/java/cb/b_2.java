// Stand-in for a Firebase in-app messaging proto (cb.b_2); p() is the value it wraps.
package cb;

public class b_2 {
    private final Object value;

    public b_2(Object value) {
        this.value = value;
    }

    public Object p() {
        return value;
    }
}
