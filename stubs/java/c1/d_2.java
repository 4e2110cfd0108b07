// Stand-in for DataStore's Data state (c1.d_2): a value at a version.
package c1;

public final class d_2 extends z0_2 {
    public final Object value;

    public d_2(Object value, int version) {
        super(version);
        this.value = value;
    }
}
