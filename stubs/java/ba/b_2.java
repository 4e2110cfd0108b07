// Stand-in for a Dagger factory with three dependencies (R8 name ba.b_2); kind picks which of the
// four bindings it makes. Each binding here is the list of its three dependencies' values.
package ba;

import java.util.Arrays;
import java.util.List;

public final class b_2 implements z9.b_2 {
    public final z9.b_2 first;
    public final z9.b_2 second;
    public final z9.b_2 third;
    public final int kind;

    public b_2(z9.b_2 first, z9.b_2 second, z9.b_2 third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public Object get() {
        List<Object> values = Arrays.asList(first.get(), second.get(), third.get());
        return values;
    }
}
