// Stand-in for media3's BasePlayer (i3.e_2), with the members the live player screen
// calls on it: k0() isPlaying, g() play, b() pause.
package i3;

public interface e_2 {

    boolean k0();

    void g();

    void b();
}
