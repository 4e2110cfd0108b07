/*
 * Displays one entry of AppConfig.notifications, the one at AppConfig.notificationPos, on the
 * shared web layout. onCreate sets the title and attaches the URL client and the chrome client,
 * which drives the page progress bar. It turns on JavaScript and then loads either the entry's url
 * or, when there is none, its message as HTML. On a TV box the page takes focus, and Back walks
 * the WebView's history before closing the screen.
 */
package house.play.activity;

import helper.ActivityHelper;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;
import androidx.nemosofts.LayoutActivity;
import androidx.nemosofts.utils.DeviceUtils;

import app.listeners.InsetsListener;
import app.listeners.WebVideoChromeClient;
import app.listeners.WebViewUrlClient;
import app.model.ItemNotification;

import config.AppConfig;

import house.play.R;

/**
 * The notification at AppConfig.notificationPos: its page in a WebView, or its message when it has
 * no page. Uses the web page screen's layout.
 */
public class NotificationsWebActivity extends LayoutActivity {

    public WebView webView;

    @Override
    public int D() {
        return R.layout.activity_web;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsListener(38));
        ActivityHelper.setupWindow(this);
        ActivityHelper.setupBars(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ActivityHelper.getBackgroundRes(this));
        findViewById(R.id.iv_back_page).setOnClickListener(v -> finish());
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        // notificationPos must be a valid index into the list, and the entry must be an
        // ItemNotification.
        ItemNotification item = (ItemNotification) AppConfig.notifications.get(AppConfig.notificationPos);
        ((TextView) findViewById(R.id.tv_page_title)).setText(item.title);
        webView = findViewById(R.id.web);
        webView.setWebViewClient(new WebViewUrlClient());
        webView.setWebChromeClient(new WebVideoChromeClient(findViewById(R.id.pb_web), 0));
        webView.getSettings().setJavaScriptEnabled(true);
        // A null or empty url falls back to the message text.
        if (item.url != null && !item.url.isEmpty()) {
            webView.loadUrl(item.url);
        } else {
            // The message is loaded as UTF-8 HTML with no base URL.
            webView.loadDataWithBaseURL(null, item.message, "text/html", "UTF-8", null);
        }
        if (DeviceUtils.isTvBox(this)) {
            // Gives the page focus, so the remote can scroll and select in it.
            webView.requestFocus();
        }
    }

    /** Back steps back through the page history, then closes. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only Back is handled here; every other key goes to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
