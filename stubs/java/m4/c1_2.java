// Stand-in for media3's MediaSessionStub.Controller2Cb (R8 name m4.c1_2); u is the controller's
// binder interface (an m4.i_2).
package m4;

public class c1_2 {
    public final Object u;

    public c1_2(Object iController) {
        this.u = iController;
    }
}
