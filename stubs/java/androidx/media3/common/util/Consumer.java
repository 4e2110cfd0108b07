// Stand-in for media3's util Consumer.
package androidx.media3.common.util;

/**
 * Not generic, unlike media3's Consumer<T>.
 */
public interface Consumer {
    void accept(Object value);
}
