// Stand-in for a DataStore flow collector wrapper (c1.s_2): passes values on to the
// downstream collector.
package c1;

public final class s_2 implements di.c_2 {
    public final di.c_2 downstream;
    public final int kind;

    public s_2(di.c_2 downstream, int kind) {
        this.downstream = downstream;
        this.kind = kind;
    }
}
