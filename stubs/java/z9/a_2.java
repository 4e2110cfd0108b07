// Stand-in for Dagger's DoubleCheck (R8 name z9.a_2): a provider that makes its value once.
package z9;

public final class a_2 implements b_2 {
    private final b_2 delegate;
    private volatile Object instance;
    private boolean made;

    private a_2(b_2 delegate) {
        this.delegate = delegate;
    }

    /** DoubleCheck.provider: wraps the provider unless it already is one. */
    public static b_2 a(b_2 delegate) {
        return delegate instanceof a_2 ? delegate : new a_2(delegate);
    }

    @Override
    public synchronized Object get() {
        if (!made) {
            instance = delegate.get();
            made = true;
        }
        return instance;
    }
}
