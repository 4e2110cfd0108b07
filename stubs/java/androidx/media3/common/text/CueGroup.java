// Stand-in for media3's CueGroup: only named as a type by the player
// listeners' callbacks, which no player calls.
package androidx.media3.common.text;

public final class CueGroup {
}
