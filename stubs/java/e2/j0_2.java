// Stand-in for media3's Renderer.WakeupListener under its R8 name e2.j0_2: a() wakes the playback
// thread up.
package e2;

public interface j0_2 {

    void a();
}
