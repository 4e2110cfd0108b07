// Stand-in for com.google.common.collect.ImmutableList (renamed): an unmodifiable list.
package collections;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * An unmodifiable list whose elements are fixed when it is made.
 */
public final class FixedList<E> extends AbstractList<E> {

    private final List<E> elements;

    private FixedList(List<E> elements) {
        this.elements = elements;
    }

    public static <E> FixedList<E> of(E element) {
        return new FixedList<>(Collections.singletonList(element));
    }

    /**
     * Copies the elements as they are now; later changes to the source do not show.
     */
    public static <E> FixedList<E> copyOf(Collection<? extends E> source) {
        return new FixedList<>(new ArrayList<>(source));
    }

    @Override
    public E get(int index) {
        return elements.get(index);
    }

    @Override
    public int size() {
        return elements.size();
    }
}
