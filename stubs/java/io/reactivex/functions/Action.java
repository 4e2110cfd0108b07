// Stand-in for RxJava's Action.
package io.reactivex.functions;

public interface Action {
    void run();
}
