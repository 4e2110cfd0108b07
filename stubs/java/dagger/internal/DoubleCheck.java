// Stand-in for Dagger's DoubleCheck: a provider that makes its value once.
package dagger.internal;

import z9.b_2;

public final class DoubleCheck implements b_2 {
    private final b_2 delegate;
    private volatile Object instance;
    private boolean made;

    private DoubleCheck(b_2 delegate) {
        this.delegate = delegate;
    }

    /** Wraps the provider unless it already is one. */
    public static b_2 provider(b_2 delegate) {
        return delegate instanceof DoubleCheck ? delegate : new DoubleCheck(delegate);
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
