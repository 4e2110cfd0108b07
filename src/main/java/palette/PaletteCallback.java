/*
 * Carries an untyped source and a mode from when palette generation was started. In onGenerated it
 * casts the source to the type the mode names, so the two must be paired correctly or the cast
 * fails.
 */
package palette;

import android.app.Activity;
import android.graphics.Color;

import adapter.AdapterMovieBanner;
import adapter.AdapterSeriesBanner;
import androidx.palette.graphics.Palette;
import house.play.handlers.BannerColorCallback;

/**
 * Receives the colours of a banner poster and applies the dominant one. The type of source
 * depends on mode: 2 is a BannerColorCallback of the MovieUi screen (the screen's background
 * takes the colour), 8 an AdapterMovieBanner and 9 an AdapterSeriesBanner (the banner takes it).
 */
public final class PaletteCallback implements Palette.PaletteAsyncListener {

    public final Object source;
    public final int mode;

    public PaletteCallback(Object source, int mode) {
        this.source = source;
        this.mode = mode;
    }

    @Override
    public void onGenerated(Palette palette) {
        // Black is the fallback when the palette has no dominant swatch.
        int color = palette.getDominantColor(Color.BLACK);
        switch (mode) {
            case 2:
                Activity activity = (Activity) ((BannerColorCallback) source).source;
                // The activity may close while the palette is computed, so a finishing one is left
                // alone.
                if (!activity.isFinishing()) {
                    activity.getWindow().getDecorView().setBackgroundColor(color);
                }
                break;
            case 8:
                ((AdapterMovieBanner) source).setBannerColor(color);
                break;
            // Every mode other than 2 and 8 takes this branch, so its source is cast to
            // AdapterSeriesBanner.
            default:
                ((AdapterSeriesBanner) source).setBannerColor(color);
                break;
        }
    }
}
