// Stand-in for a Dagger module provider (da.f_2): binding kind of the builder's module.
package da;

import javax.inject.Provider;

public class f_2 implements Provider {
    public final e_2 builder;
    public final int kind;

    public f_2(e_2 builder, int kind) {
        this.builder = builder;
        this.kind = kind;
    }

    /** The builder's module; every binding of this stand-in resolves to it. */
    @Override
    public Object get() {
        return builder.module;
    }
}
