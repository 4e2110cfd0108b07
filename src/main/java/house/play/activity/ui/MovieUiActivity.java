/*
 * The MovieUi themed home draws over a rotating poster banner. onPostCreate rewires 12 tiles and,
 * when online, requests the "movie_ui" posters through BackgroundTask with MovieUiCallback mode 2.
 * showItems loads AppConfig.itemList[itemPos mod size] into iv_banner while the spinner shows; a
 * loaded image goes to BannerColorCallback, and a failed one only hides the spinner. showNextItem
 * advances itemPos, redraws and reposts itself on delayHandler every 20 seconds while the activity
 * lives.
 */
package house.play.activity.ui;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.nemosofts.utils.NetworkUtils;

import com.squareup.picasso.Callback;

import app.listeners.BackgroundTask;
import config.AppConfig;
import data.RequestBuilder;
import house.play.R;
import house.play.handlers.BannerColorCallback;
import house.play.handlers.MovieUiCallback;
import house.play.handlers.MovieUiClickListener;
import images.ImageLoader;
import item.ContentItem;
import loaders.ContentLoadTask;

/**
 * The MovieUi themed home: the Sports home with MovieUi's tiles and load callback, over a banner
 * of the panel's "movie_ui" posters (AppConfig.itemList). The banner shows the next poster every
 * 20 seconds, and the poster's dominant colour becomes the screen's background.
 */
public class MovieUiActivity extends ThemeHomeActivity {

    public int progressLive, progressSeries;
    /** TRUE while a banner poster loads. */
    public Boolean isLoading = Boolean.FALSE;
    /**
     * Bound to the main looper, so the rotation runnable runs on the thread that may touch the
     * banner views.
     */
    public final Handler delayHandler = new Handler(Looper.getMainLooper());
    public final Runnable delayRunnable = this::showNextItem;
    /** The banner's poster in AppConfig.itemList. */
    public int itemPos = 0;

    @Override
    public int D() {
        return R.layout.activity_themes_movie_ui;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The banner and its colour show through instead of the theme page background.
        findViewById(R.id.theme_bg).setBackgroundColor(Color.TRANSPARENT);
        // Only the first 12 TILES get MovieUi listeners; iv_radio and the three auto-renew tiles
        // keep the listeners the Sports home gave them.
        wire(this, mode -> new MovieUiClickListener(this, mode), 5, 8, 9, 10, 11, 0, 1, 2, 3, 4, 6, 7);
        // Offline, no poster request is made, and the banner can only use posters already in
        // AppConfig.itemList.
        if (NetworkUtils.isConnected(this)) {
            new BackgroundTask(new MovieUiCallback(this, 2),
                    new RequestBuilder(this).build("get_poster", "movie_ui", "", "", "")).execute();
        }
    }

    @Override
    void load(int type) {
        if (!offline(type)) {
            // MovieUiCallback's modes: 1 live, 0 movies, 3 series.
            new ContentLoadTask(this, new MovieUiCallback(this, type == 0 ? 1 : type == 1 ? 0 : 3), type).execute();
        }
    }

    /** False, with the offer to download live TV, while live TV was never downloaded. */
    public boolean hasLiveData() {
        return isLiveDataReady();
    }

    /** Loads the current poster into the banner, then takes the screen colour from it. */
    public void showItems() {
        // With no posters there is nothing to show; isLoading and the spinner are left as they
        // were.
        if (AppConfig.itemList.isEmpty()) {
            return;
        }
        // The modulo keeps the ever-growing itemPos in range: with 3 posters, itemPos 7 shows item
        // 1.
        ContentItem item = (ContentItem) AppConfig.itemList.get(itemPos % AppConfig.itemList.size());
        ImageView banner = findViewById(R.id.iv_banner);
        isLoading = Boolean.TRUE;
        findViewById(R.id.pb).setVisibility(View.VISIBLE);
        ImageLoader.getInstance().load(item.imageUrl).into(banner, new Callback() {
            @Override
            public void onSuccess() {
                BannerColorCallback colors = new BannerColorCallback(MovieUiActivity.this, 0);
                // The drawable Picasso just set is read back as a bitmap for the colour
                // extraction; unlike onError, this path does not call finishLoading itself.
                colors.onBitmapReady(((BitmapDrawable) banner.getDrawable()).getBitmap());
                colors.onComplete();
            }

            @Override
            public void onError(Exception e) {
                finishLoading(MovieUiActivity.this);
            }
        });
    }

    /** Every 20 seconds while the screen lives: the next poster. */
    void showNextItem() {
        // Once the activity is destroyed nothing is reposted, so the rotation chain ends with the
        // screen.
        if (!isDestroyed()) {
            itemPos++;
            showItems();
            // Reposting after each show makes 20000 ms the gap between one poster and the next.
            delayHandler.postDelayed(delayRunnable, 20000);
        }
    }

    /** A banner poster is shown (or could not be): the spinner goes. */
    public static void finishLoading(MovieUiActivity activity) {
        // Static and given the activity, so the anonymous image callback and other handlers can
        // end the loading state.
        activity.isLoading = Boolean.FALSE;
        activity.findViewById(R.id.pb).setVisibility(View.GONE);
    }
}
