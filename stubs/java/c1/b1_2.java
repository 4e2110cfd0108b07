// Stand-in for DataStore's UnInitialized state (c1.b1_2); b is the single instance.
package c1;

public final class b1_2 extends z0_2 {
    public static final b1_2 b = new b1_2();

    private b1_2() {
        super(-1);
    }
}
