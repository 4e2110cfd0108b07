// Stand-in for RxJava's Predicate.
package io.reactivex.functions;

public interface Predicate {
    boolean test(Object value);
}
