// Stand-in for androidx.media3.exoplayer.analytics.PlayerId: identifies the player a component
// works for.
package androidx.media3.exoplayer.analytics;

public final class PlayerId {

    public static final PlayerId UNSET = new PlayerId();

    private PlayerId() {
    }
}
