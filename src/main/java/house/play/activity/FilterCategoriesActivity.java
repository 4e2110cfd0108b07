/*
 * Shows every category of one content type with its ticked state and reports back whether anything
 * changed. onCreate maps cat_type to a number. A ListTask then reads the ticked ids through
 * Content.filter and the server's categories, marks each CategoryItem, and hands the list to a
 * GenericAdapter. In finish, isChanged decides whether RESULT_OK with cat_type goes back to the
 * caller.
 */
package house.play.activity;

import helper.ActivityHelper;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;
import androidx.nemosofts.LayoutActivity;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.GenericAdapter;
import app.listeners.ActivityCallback;
import app.listeners.InsetsListener;
import app.model.CategoryItem;

import dbase.DBHelper;

import house.play.R;

import java.util.ArrayList;
import java.util.HashSet;

import loader.Content;
import loader.ListTask;

import org.json.JSONObject;

/**
 * The categories of extra cat_type ("live", "movie" or "series") with a checkbox each; a ticked
 * one is kept in the user's filter_<type> table (ActionClickListener), and the lists then show only
 * the ticked ones (all while none is ticked). Closing after a change returns RESULT_OK with data,
 * so the list screen rebuilds itself.
 */
public class FilterCategoriesActivity extends LayoutActivity {

    public String pageType;
    public DBHelper dbHelper;
    public boolean isChanged;

    @Override
    public int D() {
        return R.layout.activity_filter_categories;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsListener(39));
        ActivityHelper.setupWindow(this);
        ActivityHelper.setupBars(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ActivityHelper.getBackgroundRes(this));
        findViewById(R.id.iv_back_page).setOnClickListener(v -> finish());
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.filter);

        // A missing extra falls back to live.
        pageType = getIntent().getStringExtra("cat_type");
        if (pageType == null) {
            pageType = "live";
        }
        dbHelper = new DBHelper(this);
        // Anything other than "series" or "movie" counts as live. For example, "movie" gives 2,
        // which reads the "vod" categories below, while the returned extra keeps the original
        // pageType.
        int type = pageType.equals("series") ? 3 : pageType.equals("movie") ? 2 : 1;
        View loading = findViewById(R.id.pb);
        RecyclerView recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        new ListTask(() -> loading.setVisibility(View.VISIBLE), () -> {
            // The ids of the ticked categories for this type; a set keeps each lookup below cheap.
            HashSet<String> ticked = Content.filter(this, type);
            ArrayList<CategoryItem> list = new ArrayList<>();
            for (JSONObject o : Content.categories(this, type == 3 ? "series" : type == 2 ? "vod" : "live")) {
                list.add(new CategoryItem(o.optString("category_id"), o.optString("category_name")));
            }
            for (CategoryItem category : list) {
                // A category counts as ticked only if its category_id is in the set; ticked ids
                // that match no listed category have no effect.
                category.selected = ticked.contains(category.id);
            }
            return list;
        }, (success, list) -> {
            // The screen may have closed while loading; its views are then left alone.
            if (isFinishing()) {
                return;
            }
            loading.setVisibility(View.GONE);
            findViewById(R.id.tv_empty_msg).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            // Row clicks get an empty handler here.
            recyclerView.setAdapter(new GenericAdapter(new ActivityCallback(this, position -> { }), list, null, 0));
        }).execute();
    }

    @Override
    public void finish() {
        // Without a change no result is set, so the caller sees the default canceled result.
        if (isChanged) {
            setResult(RESULT_OK, new Intent().putExtra("cat_type", pageType));
        }
        super.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both the back arrow and the BACK key end in finish, so the result is attached on either
        // way out.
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
