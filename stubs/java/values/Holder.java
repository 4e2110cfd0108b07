// Stand-in for a library value holder; the merged code reads value.
package values;

public class Holder {
    public final Object value;

    public Holder(Object value) {
        this.value = value;
    }
}
