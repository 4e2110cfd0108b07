// Stand-in for Guava's ImmutableList under the first commit's name collect.Placeholder (Guava's
// package com.google.common.collect); EMPTY is ImmutableList.of(). Same list as w8.d1.
package collect;

public class Placeholder<E> extends w8.d1<E> {

    public static final Placeholder<Object> EMPTY = new Placeholder<>(new Object[0]);

    public Placeholder(Object[] items) {
        super(items);
    }
}
