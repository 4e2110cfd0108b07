// Stand-in for DataStore's State (c1.z0_2); a is the version.
package c1;

public abstract class z0_2 {
    public final int a;

    protected z0_2(int version) {
        this.a = version;
    }
}
