// Stand-in for RxJava's Consumer (R8 name ig.b_2).
package ig;

public interface b_2 {
    void accept(Object value);
}
