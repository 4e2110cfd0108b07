// Stand-in for com.google.common.collect.Lists (renamed): transform gives a list view whose
// elements are converted when read.
package collections;

import java.util.AbstractList;
import java.util.List;
import java.util.function.Function;

public final class ListViews {

    private ListViews() {
    }

    /**
     * A view of source in which each element is passed through function when it is read.
     */
    public static <F, T> List<T> transform(List<F> source, Function<? super F, ? extends T> function) {
        return new AbstractList<T>() {
            @Override
            public T get(int index) {
                return function.apply(source.get(index));
            }

            @Override
            public int size() {
                return source.size();
            }
        };
    }
}
