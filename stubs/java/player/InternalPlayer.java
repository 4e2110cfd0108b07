// Stand-in for media3's ExoPlayerImplInternal under the first commit's name player.InternalPlayer:
// only named as the owner of queued messages.
package player;

public final class InternalPlayer {
}
