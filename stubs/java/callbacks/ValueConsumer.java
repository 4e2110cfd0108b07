// Stand-in for the Consumer interface of the merged library lambdas (media3/androidx
// Consumer<T>, renamed callbacks.ValueConsumer): takes one value.
package callbacks;

public interface ValueConsumer {
    void accept(Object value);
}
