// Stand-in for androidx.media3.exoplayer.RenderersFactory: makes the renderers of a player. The
// stand-in player renders nothing, so a factory only carries its settings.
package androidx.media3.exoplayer;

public interface RenderersFactory {
}
