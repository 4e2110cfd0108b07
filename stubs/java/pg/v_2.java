// Stand-in for an RxJava source over a list (pg.v_2, kind 1 = Flowable.fromIterable).
package pg;

import java.util.List;

public class v_2 {
    public final List<?> source;
    public final int kind;

    public v_2(List<?> source, int kind) {
        this.source = source;
        this.kind = kind;
    }
}
