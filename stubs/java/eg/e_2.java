// Stand-in for RxJava's FlowableOnSubscribe (R8 name eg.e_2).
package eg;

public interface e_2 {
    void e(og.i_2 emitter);
}
