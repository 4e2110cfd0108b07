/*
 * Extends WebChromeClient for two uses, chosen by mode. In mode 0 the view is a ProgressBar that
 * follows page loading. In mode 1 the view is a PlayerWebView, and its fullscreen listener is told
 * when the page shows or hides a custom video view. Each method falls back to the default
 * WebChromeClient behaviour outside its own mode's case.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.lifecycle.n0;

import ytviews.PlayerWebView;

public final class WebVideoChromeClient extends WebChromeClient {

    // 0: progress bar updates, 1: fullscreen video handling
    public final int mode;
    public final View view;

    public WebVideoChromeClient(View view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        switch (this.mode) {
            case 1:
                Bitmap defaultVideoPoster = super.getDefaultVideoPoster();
                // When the default poster is null, a 1x1 RGB_565 bitmap is returned instead, so
                // the caller never gets null in mode 1.
                if (defaultVideoPoster == null) {
                    defaultVideoPoster = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
                }
                return defaultVideoPoster;
            default:
                return super.getDefaultVideoPoster();
        }
    }

    @Override
    public void onHideCustomView() {
        switch (this.mode) {
            case 1:
                super.onHideCustomView();
                ((PlayerWebView) this.view).fullscreenListener.onExitFullscreen();
                return;
            default:
                super.onHideCustomView();
                return;
        }
    }

    @Override
    public void onProgressChanged(WebView webView, int i) {
        switch (this.mode) {
            case 0:
                ProgressBar progressBar = (ProgressBar) this.view;
                progressBar.setProgress(i);
                // The bar hides only at 100 and shows again for any lower value, so a new page
                // load makes it reappear.
                if (i == 100) {
                    progressBar.setVisibility(View.GONE);
                    return;
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    return;
                }
            default:
                super.onProgressChanged(webView, i);
                return;
        }
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
        switch (this.mode) {
            case 1:
                super.onShowCustomView(view, customViewCallback);
                PlayerWebView playerWebView = (PlayerWebView) this.view;
                // The fullscreen listener gets the page's custom view together with an object
                // built from the WebView's callback.
                n0 exitCallback = new n0(customViewCallback, 5);
                playerWebView.fullscreenListener.onEnterFullscreen(view, exitCallback);
                return;
            default:
                super.onShowCustomView(view, customViewCallback);
                return;
        }
    }
}
