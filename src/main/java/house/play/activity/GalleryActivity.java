/*
 * Shows a movie's backdrop images in a grid. onCreate sets up the landscape, edge-to-edge window,
 * then reads the movie id from the intent and the key from the preferences. It runs a ListTask
 * whose work step fetches the images answer, decrypts it with that key and turns each backdrop's
 * file_path into an ItemImage. The result step fills imageList, shows or hides the empty message
 * and only then sets the adapter. Back closes the screen and Home goes to the home screen.
 */
package house.play.activity;

import helper.ActivityHelper;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;
import androidx.nemosofts.LayoutActivity;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.ThemoviedbAPI;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SimpleListAdapter;
import app.callback.ActivityCallback;
import app.listeners.InsetsListener;
import app.model.ItemImage;

import house.play.R;

import java.util.ArrayList;

import loader.ListTask;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONObject;

import prefs.PrefsHelper;

import utils.AppUtils;

/**
 * The pictures of a movie (extra tmdb_id): the backdrops of TMDB's movie/{id}/images (the answer
 * may come encrypted with "tmdb_key", as the credits do), in a grid; a click shows one full size.
 */
public class GalleryActivity extends LayoutActivity {

    /**
     * Filled once, in the task's result step; the adapter is built on this same list.
     */
    public final ArrayList<ItemImage> imageList = new ArrayList<>();

    @Override
    public int D() {
        return R.layout.activity_gallery;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsListener(36));
        ActivityHelper.setupWindow(this);
        ActivityHelper.setupBars(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ActivityHelper.getBackgroundRes(this));
        findViewById(R.id.iv_back_page).setOnClickListener(v -> finish());
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.gallery);

        String tmdbId = getIntent().getStringExtra("tmdb_id");
        String key = new PrefsHelper(this).sharedPreferences.getString("tmdb_key", "");
        View loading = findViewById(R.id.pb);
        RecyclerView recyclerView = findViewById(R.id.rv);
        // Four columns on a TV box and three on other devices.
        recyclerView.setLayoutManager(new GridLayoutManager(this, DeviceUtils.isTvBox(this) ? 4 : 3));

        new ListTask(() -> loading.setVisibility(View.VISIBLE), () -> {
            // The system property "play.api.base" can replace the default API base. When it is
            // set, "/3" is added to it; for example a base B gives B/3/movie/550/images for
            // tmdb_id 550.
            String api = System.getProperty("play.api.base", "");
            String base = api.isEmpty() ? ThemoviedbAPI.DEFAULT_BASE : api + "/3";
            // The request is sent with an empty form body; the answer goes through
            // AppUtils.decrypt with the stored key before it is parsed.
            String answer = AppUtils.decrypt(AppUtils.fetch(base + "/movie/" + tmdbId + "/images", new FormBody.Builder().build()), key);
            JSONArray backdrops = new JSONObject(answer).getJSONArray("backdrops");
            ArrayList<ItemImage> list = new ArrayList<>();
            for (int i = 0; i < backdrops.length(); i++) {
                list.add(new ItemImage(backdrops.getJSONObject(i).getString("file_path")));
            }
            return list;
        }, (success, list) -> {
            // When the activity is already closing, the views are left alone and the list is
            // dropped.
            if (isFinishing()) {
                return;
            }
            loading.setVisibility(View.GONE);
            imageList.addAll(list);
            // The empty message shows only when the answer held no backdrops.
            findViewById(R.id.tv_empty_msg).setVisibility(imageList.isEmpty() ? View.VISIBLE : View.GONE);
            // The adapter is created after the list is filled, so its first layout already has
            // every image.
            recyclerView.setAdapter(new SimpleListAdapter(imageList, new ActivityCallback(this, position -> { }), 4));
        }).execute();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only key-down events are handled; every other key and action goes to the default
        // handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    finish();
                    return true;
                case KeyEvent.KEYCODE_HOME:
                    ActivityHelper.goHome(this);
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
