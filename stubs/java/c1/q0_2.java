// Stand-in for DataStore's ReadException state (c1.q0_2).
package c1;

public final class q0_2 extends z0_2 {
    public final Throwable readException;

    public q0_2(Throwable readException, int version) {
        super(version);
        this.readException = readException;
    }
}
