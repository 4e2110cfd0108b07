// Stand-in for RxJava's Predicate (R8 name ig.d_2).
package ig;

public interface d_2 {
    boolean test(Object value);
}
