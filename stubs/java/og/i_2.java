// Stand-in for RxJava's FlowableEmitter (R8 name og.i_2): takes the values a source emits.
package og;

public interface i_2 {
    void onNext(Object value);
}
