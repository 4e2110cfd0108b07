// Stand-in for Guava's UnmodifiableListIterator under the first commit's name collect.Reporter:
// walks a list, never changes it. Same iterator as w8.j0_2.
package collect;

import java.util.List;

public class Reporter<E> extends w8.j0_2<E> {

    public Reporter(List<? extends E> list, int position) {
        super(list, position);
    }
}
