// Stand-in for RxJava's Consumer.
package io.reactivex.functions;

public interface Consumer {
    void accept(Object value);
}
