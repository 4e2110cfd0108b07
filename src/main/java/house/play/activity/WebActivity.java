/*
 * Shows a web page full-screen in landscape. The URL and page title come from the launching
 * intent. The title goes into a text view, and the URL loads into a WebView that has JavaScript
 * enabled and a chrome client tied to the progress bar. On TV boxes the on-screen back button is
 * hidden and the WebView takes focus. The back key first steps back through the WebView's history
 * and closes the activity only when no history is left.
 */
package house.play.activity;

import helper.ActivityHelper;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.fragment.app.o0_2;
import androidx.mediarouter.app.c_2;
import androidx.nemosofts.LayoutActivity;
import androidx.nemosofts.utils.DeviceUtils;

import app.listeners.InsetsListener;
import app.listeners.WebVideoChromeClient;
import app.listeners.WebViewUrlClient;

import house.play.R;

import java.util.WeakHashMap;

import compat.ViewCompatHelper;
import compat.ViewTagStore;

public class WebActivity extends LayoutActivity {

    public WebView webView;
    public static final int ZERO_VALUE = ((int) (0.0f));

    @Override
    public final int D() {
        return R.layout.activity_web;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Orientation is fixed to landscape whatever way the device is held.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);

        // Window insets on the theme background
        View themeBg = findViewById(R.id.theme_bg);
        InsetsListener insetsListener = new InsetsListener(29);
        WeakHashMap tagMap = ViewTagStore.viewMap;
        ViewCompatHelper.setInsetsListener(themeBg, insetsListener);

        ActivityHelper.applyWindowFlags(this);
        ActivityHelper.hideSystemUi(this);
        ActivityHelper.applyLocale(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ActivityHelper.getThemeBackground(this));

        // App Variable
        Intent intent = getIntent();
        // Either extra may be missing; a null URL skips loading below and leaves the WebView
        // empty.
        String web_url    = intent.getStringExtra("web_url");
        String page_title = intent.getStringExtra("page_title");

        // Img Back
        findViewById(R.id.iv_back_page).setOnClickListener(new c_2(this, 20));
        // TV boxes get no touch back button; there the remote's back key reaches onKeyDown
        // instead.
        if (DeviceUtils.isTvBox(this)){
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        // Text Page Title
        ((TextView) findViewById(R.id.tv_page_title)).setText(page_title);

        // Progressbar
        ProgressBar pb_web = findViewById(R.id.pb_web);

        // WebView
        webView = findViewById(R.id.web);
        webView.setWebViewClient(new WebViewUrlClient());
        webView.setWebChromeClient(new WebVideoChromeClient(pb_web, 0));
        webView.getSettings().setJavaScriptEnabled(true);
        if (web_url != null) {
            webView.loadUrl(web_url);
        }
        if (DeviceUtils.isTvBox(this)){
            // Focus moves straight to the WebView so D-pad input reaches the page without the user
            // first selecting it.
            webView.requestFocus();
        }
        // Back press
        o0_2 callback = new o0_2(this, 16);
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down action of BACK is consumed. With history A then B, the first press returns
        // to A and the second finishes. Returning true keeps the superclass from also handling it.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
