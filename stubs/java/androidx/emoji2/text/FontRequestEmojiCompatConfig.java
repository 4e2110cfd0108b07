// Stand-in for androidx.emoji2.text.FontRequestEmojiCompatConfig; only its
// FontRequestMetadataLoader: fetches the emoji font and hands the result to its callback.
// MultiTaskRunner's library kind 6 (the load step) reads it. This build has no downloadable-font
// provider, so the fetch fails.
package androidx.emoji2.text;

import android.content.Context;

import androidx.core.provider.FontsContractCompat;

import registry.Registry;

public class FontRequestEmojiCompatConfig {

    public static final class FontRequestMetadataLoader {
        /** mContext */
        public final Context u;
        /** mLock */
        public final Object x = new Object();
        /** mCallback */
        public Callback B;

        public FontRequestMetadataLoader(Context context, Callback callback) {
            this.u = context.getApplicationContext();
            this.B = callback;
        }

        /** retrieveFontInfo(): the first font the provider returned. */
        public FontsContractCompat.FontInfo d() {
            // This stub always throws; the androidx loader throws only when the font fetch fails
            // or comes back empty, and otherwise returns the first font.
            throw new RuntimeException("fetchFonts failed (no font provider)");
        }

        /** cleanUp(): drops the callback once loading is over. */
        public void b() {
            synchronized (x) {
                B = null;
            }
        }

        /** Stands for EmojiCompat.MetadataRepoLoaderCallback (the repo is registry.Registry here). */
        public abstract static class Callback {
            public abstract void onLoaded(Registry metadataRepo);

            public abstract void onFailed(Throwable throwable);
        }
    }
}
