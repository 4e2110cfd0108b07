// Stand-in for media3's PlaybackParameters (v1.o0_2): a is the speed, b the pitch,
// c the microseconds of media per millisecond of playout.
package v1;

public final class o0_2 {

    public final float a;
    public final float b;
    public final int c;

    public o0_2(float speed, float pitch) {
        this.a = speed;
        this.b = pitch;
        this.c = Math.round(speed * 1000f);
    }
}
