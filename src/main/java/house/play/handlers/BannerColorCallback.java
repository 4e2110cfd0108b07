/*
 * Turns a loaded bitmap into palette colours for one of three targets. For the activity target, it
 * also ends the loading state when the image load completes. The mode chosen at construction fixes
 * both the cast applied to source and the PaletteCallback passed to Palette generation, so source
 * must match mode: 0 for a MovieUiActivity, 1 for an AdapterMovieBanner, and any other value for
 * an AdapterSeriesBanner.
 */
package house.play.handlers;

import android.graphics.Bitmap;
import android.util.Log;

import adapter.AdapterMovieBanner;
import adapter.AdapterSeriesBanner;
import house.play.activity.ui.MovieUiActivity;
import image.BitmapCallback;
import palette.PaletteCallback;

public final class BannerColorCallback implements BitmapCallback {

    public final Object source;
    // Selects whether the source is the activity or one of the banner adapters.
    public final int mode;

    public BannerColorCallback(Object source, int mode) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final void onBitmapReady(Bitmap bitmap) {
        // Any mode other than 0 and 1 falls to the series-banner branch. A source of the wrong
        // type then fails at the cast inside the try block, and the catch logs that failure
        // instead of throwing it.
        switch (mode) {
            case 0:
                // Mode 0 passes the bitmap without a null check. Any exception from palette
                // extraction is caught and logged.
                try {
                    new androidx.palette.graphics.Palette.Builder(bitmap).generate(new PaletteCallback(this, 2));
                }catch (Exception e){
                    Log.e("MovieUiActivity", "Error in color", e);
                }
                break;

            case 1:
                // A null bitmap is skipped here, so no palette work runs and the adapter receives
                // no colour callback.
                if (bitmap != null) {
                    try {
                        androidx.palette.graphics.Palette.Builder paletteBuilder = new androidx.palette.graphics.Palette.Builder(bitmap);
                        AdapterMovieBanner adapter = (AdapterMovieBanner) source;
                        paletteBuilder.generate(new PaletteCallback(adapter, 8));
                    } catch (Exception e) {
                        Log.e("AdapterMovieBanner", "Error in color", e);
                    }
                }
                break;

            default:
                if (bitmap != null) {
                    try {
                        androidx.palette.graphics.Palette.Builder paletteBuilder = new androidx.palette.graphics.Palette.Builder(bitmap);
                        AdapterSeriesBanner adapter = (AdapterSeriesBanner) source;
                        paletteBuilder.generate(new PaletteCallback(adapter, 9));
                    } catch (Exception e) {
                        Log.e("AdapterSeriesBanner", "Error in color", e);
                    }
                }
                break;
        }
    }

    @Override
    public final void onComplete() {
        // Only mode 0 reacts to completion; the adapter modes do nothing here.
        switch (mode) {
            case 0:
                MovieUiActivity activity = (MovieUiActivity) source;
                // Checking and clearing isLoading first makes finishLoading run at most once even
                // if several completions arrive. Boolean.TRUE.equals also treats a null flag as
                // not loading.
                if (Boolean.TRUE.equals(activity.isLoading)) {
                    activity.isLoading = Boolean.FALSE;
                    MovieUiActivity.finishLoading(activity);
                }
                break;
        }
    }
}
