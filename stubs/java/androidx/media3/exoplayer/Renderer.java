// Stand-in for media3's Renderer; only its WakeupListener.
package androidx.media3.exoplayer;

public interface Renderer {

    /** Wakes the playback thread up. */
    interface WakeupListener {
        void onWakeup();
    }
}
