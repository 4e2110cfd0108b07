// Stand-in for kotlin's NoWhenBranchMatchedException as R8 merged it (ai.r, with a kind).
package ai;

public final class r extends RuntimeException {
    public final int kind;

    public r(int kind) {
        this.kind = kind;
    }
}
