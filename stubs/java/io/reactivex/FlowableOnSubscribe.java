// Stand-in for RxJava's FlowableOnSubscribe.
package io.reactivex;

public interface FlowableOnSubscribe {
    void e(io.reactivex.FlowableEmitter emitter);
}
