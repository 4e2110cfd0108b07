// Stand-in for Guava's ImmutableList (R8 name w8.l0_2): a read-only list. v is the shared
// iterator over the empty list (ImmutableList.EMPTY_ITR).
package w8;

import java.util.AbstractList;
import java.util.Collections;

public abstract class l0_2<E> extends AbstractList<E> {
    public static final j0_2<Object> v = new j0_2<>(Collections.emptyList(), 0);

    @Override
    public j0_2<E> listIterator(int index) {
        return new j0_2<>(this, index);
    }
}
