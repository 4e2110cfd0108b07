// Stand-in for com.squareup.picasso.Picasso: a small image loader. load(url) gives a
// RequestCreator; into(view) fetches the image on a background thread (OkHttp for http(s), the
// ContentResolver for file:// and content://), decodes it and sets it on the main thread.
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

public class Picasso {

    private static volatile Picasso singleton;

    /** Three download threads, as Picasso's default executor has; they never keep the app alive. */
    final ExecutorService executor = Executors.newFixedThreadPool(3, runnable -> {
        Thread thread = new Thread(runnable, "Picasso");
        thread.setDaemon(true);
        return thread;
    });
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Unlike Picasso's defaults, this client has no disk cache, and the memory cache below has a
     * fixed 32 MiB limit, where Picasso sizes its memory cache from the app's memory class.
     */
    final OkHttpClient client = new OkHttpClient();
    /** Decoded bitmaps by request key, sized to a few screens of posters. */
    final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(32 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    /** The request running for each view; a new request for a view replaces the old one. */
    final Map<ImageView, RequestCreator.Action> targets = new WeakHashMap<>();

    Picasso() {
    }

    /** The shared instance. */
    public static Picasso get() {
        if (singleton == null) {
            synchronized (Picasso.class) {
                if (singleton == null) {
                    singleton = new Picasso();
                }
            }
        }
        return singleton;
    }

    /** Starts a request for the image at {@code path} (a URL or a file/content URI). */
    public RequestCreator load(String path) {
        return new RequestCreator(this, path);
    }

    /** Cancels every pending request whose tag equals {@code tag}. */
    public void cancelTag(Object tag) {
        // There is no main-thread check and no null-tag check here, while Picasso throws for both;
        // a null tag fails here on tag.equals.
        for (Map.Entry<ImageView, RequestCreator.Action> entry : new ArrayList<>(targets.entrySet())) {
            if (tag.equals(entry.getValue().tag)) {
                entry.getValue().cancelled = true;
                targets.remove(entry.getKey());
            }
        }
    }

    /** Cancels the pending request for {@code view}, if any. */
    public void cancelRequest(ImageView view) {
        RequestCreator.Action action = targets.remove(view);
        if (action != null) {
            action.cancelled = true;
        }
    }
}
