// Stand-in for two library helpers outlined into one class: TypefaceCompatUtil.mmap (mapFile)
// and media3's audio-manager lookup (getAudioManager).
package util;

import android.content.ContentResolver;
import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public final class SystemServices {
    private SystemServices() {
    }

    /** Maps the file behind the URI into memory read-only; null when it cannot be opened. */
    public static ByteBuffer mapFile(Context context, Uri uri) {
        // Opens with no cancellation signal, where TypefaceCompatUtil.mmap takes one and can be
        // cancelled.
        ContentResolver resolver = context.getContentResolver();
        try (ParcelFileDescriptor pfd = resolver.openFileDescriptor(uri, "r")) {
            if (pfd == null) {
                return null;
            }
            try (FileInputStream in = new FileInputStream(pfd.getFileDescriptor())) {
                FileChannel channel = in.getChannel();
                return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
            }
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    public static AudioManager getAudioManager(Context context) {
        return (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }
}
