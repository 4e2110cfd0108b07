// Stand-in for an unidentified TV-box library hook that the video player starts on TV devices
// (house.play.activity.ExoPlayerActivity); nothing is tracked in this build, the call is only
// recorded.
package tv;

public final class Tracking {
    /** Set once start() has run. */
    public static volatile boolean started;

    private Tracking() {
    }

    public static void start() {
        started = true;
    }
}
