// Stand-in for RxJava's Action (R8 name ig.a_2).
package ig;

public interface a_2 {
    void run();
}
