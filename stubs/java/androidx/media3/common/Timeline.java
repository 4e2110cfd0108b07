// Stand-in for media3's Timeline: only named as a type by the player
// listeners' callbacks, which no player calls.
package androidx.media3.common;

public final class Timeline {
}
