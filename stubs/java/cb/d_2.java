// Stand-in for a Firebase in-app messaging proto (cb.d_2); o() is the value it wraps.
package cb;

public class d_2 {
    private final Object value;

    public d_2(Object value) {
        this.value = value;
    }

    public Object o() {
        return value;
    }
}
