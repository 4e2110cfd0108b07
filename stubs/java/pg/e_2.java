// Stand-in for RxJava's MaybeEmpty (R8 name pg.e_2); u is the shared empty Maybe.
package pg;

public final class e_2 extends eg.g_2 {
    public static final e_2 u = new e_2();

    private e_2() {
        super(null);
    }
}
