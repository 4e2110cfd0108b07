// Stand-in for RxJava's FlowableEmitter: takes the values a source emits.
package io.reactivex;

public interface FlowableEmitter {
    void onNext(Object value);
}
