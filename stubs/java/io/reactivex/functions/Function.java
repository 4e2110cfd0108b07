// Stand-in for RxJava's Function.
package io.reactivex.functions;

public interface Function {
    Object apply(Object value);
}
