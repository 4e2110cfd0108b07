// Stand-in for kotlin's NoWhenBranchMatchedException, merged into a class with a kind (ai.r).
package ai;

public final class r extends RuntimeException {
    public final int kind;

    public r(int kind) {
        this.kind = kind;
    }
}
