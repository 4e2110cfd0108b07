// Stand-in for a media3 session queued command (m4.f_2): work waiting in a controller's
// command queue.
package m4;

public interface f_2 {
    void run();
}
