// Stand-in for Guava's RegularImmutableList (R8 name w8.d1): an immutable list over an array.
// y is the empty list.
package w8;

public class d1<E> extends l0_2<E> {
    public static final d1<Object> y = new d1<>(new Object[0]);

    private final Object[] items;

    public d1(Object[] items) {
        this.items = items.clone();
    }

    @SuppressWarnings("unchecked")
    @Override
    public E get(int index) {
        return (E) items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
