// Stand-in for DataStore's Final state (c1.o0_2): the store is closed.
package c1;

public final class o0_2 extends z0_2 {
    public final Throwable finalException;

    public o0_2(Throwable finalException) {
        super(Integer.MAX_VALUE);
        this.finalException = finalException;
    }
}
