// Stand-in for RxJava's Function (R8 name ig.c_2).
package ig;

public interface c_2 {
    Object apply(Object value);
}
