// Stand-in for a Dagger factory with three dependencies (ba.b_2); kind picks which of the
// four bindings it makes. Each binding here is the list of its three dependencies' values.
package ba;

import java.util.Arrays;
import java.util.List;

import javax.inject.Provider;

public final class b_2 implements Provider {
    public final Provider first;
    public final Provider second;
    public final Provider third;
    public final int kind;

    public b_2(Provider first, Provider second, Provider third, int kind) {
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
