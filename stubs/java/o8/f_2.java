// Stand-in for the media3 MediaSession.Callback lambda (o8.f_2; kind 27 is the
// session's default callback). The stand-in session it is given to takes no commands.
package o8;

public final class f_2 {

    public final int kind;

    public f_2(int kind) {
        this.kind = kind;
    }
}
