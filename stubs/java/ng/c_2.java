// Stand-in for RxJava's Completable/Maybe complete marker (ng.c_2); a is the shared
// instance.
package ng;

public final class c_2 {
    public static final c_2 a = new c_2();

    private c_2() {
    }
}
