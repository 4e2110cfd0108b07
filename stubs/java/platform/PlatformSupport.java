// Stand-in for OkHttp's Platform under the first commit's name platform.PlatformSupport: the stack
// trace of where a call began, kept only while OkHttp's fine logging is on.
package platform;

import androidx.annotation.Nullable;

import java.util.logging.Level;
import java.util.logging.Logger;

public class PlatformSupport {

    public static final PlatformSupport current = new PlatformSupport();

    @Nullable
    public Object captureStackTrace() {
        if (Logger.getLogger("okhttp3.OkHttpClient").isLoggable(Level.FINE)) {
            return new Throwable("response.body().close()");
        }
        return null;
    }
}
