// Stand-in for RxJava's MaybeEmpty; INSTANCE is the shared empty Maybe.
package io.reactivex.internal.operators.maybe;

public final class MaybeEmpty extends io.reactivex.Maybe {
    public static final MaybeEmpty INSTANCE = new MaybeEmpty();

    private MaybeEmpty() {
        super(null);
    }
}
