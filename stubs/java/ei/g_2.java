// Stand-in for kotlinx.coroutines' internal NULL symbol (holder ei.g_2): a is the marker a
// state flow stores in place of null.
package ei;

public final class g_2 {
    public static final g_2 a = new g_2("NULL");

    private final String symbol;

    private g_2(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}
