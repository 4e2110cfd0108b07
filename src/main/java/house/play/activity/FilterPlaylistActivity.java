/*
 * Lets a playlist account browse its live groups and pick a channel, on top of the screen
 * FilterActivity builds. onCreate creates the PrefsHelper, hands over to the parent's setup and
 * then wires the back and filter buttons. Choosing a group goes through selectItem: it clears the
 * channels on show and posts the PIN check, which leads on to loadItems. loadItems takes one page
 * of the chosen group's playlist entries on a background task, maps them to channel models and
 * returns them to FilterLoadCallback mode 1.
 */
package house.play.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.listeners.FilterLoadCallback;
import app.listeners.FilterPlaylistClickListener;
import app.listeners.FilterPlaylistRunnable;

import house.play.R;

import loader.Content;
import loader.ListTask;
import loader.M3u;
import loader.Models;

import loaders.FilterCategoriesLoader;

import prefs.PrefsHelper;

/**
 * FilterActivity for a playlist account: the playlist's live groups, a restricted one behind the
 * PIN (FilterPlaylistRunnable), and the group's channels, whose stream_id is their address.
 * "Recently added" lists every channel.
 */
public class FilterPlaylistActivity extends FilterActivity {

    public static final int DEFAULT_VALUE = 0;
    public PrefsHelper prefsHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the helper already exists if the parent's setup calls back
        // into this class.
        prefsHelper = new PrefsHelper(this);
        super.onCreate(savedInstanceState);
        findViewById(R.id.iv_back_page).setOnClickListener(new FilterPlaylistClickListener(this, 0));
        findViewById(R.id.btn_filter).setOnClickListener(new FilterPlaylistClickListener(this, 1));
    }

    @Override
    int pageKind() {
        return 28;
    }

    @Override
    public void loadCategories() {
        new FilterCategoriesLoader(this, 4, new FilterLoadCallback(this, 0)).execute();
    }

    /** Highlights the group; its first page loads after the PIN check (FilterPlaylistRunnable 0). */
    @Override
    public void selectItem(int index) {
        // Both index fields get the same value, so code that reads either one sees the same group.
        selectedIndex = selectedPosition = index;
        selectedCategoryId = categoryList.get(index).id;
        categoryAdapter.setSelectedPosition(index);
        featured = false;
        // The adapter exists only once a list has been shown; clearing it here keeps the old
        // group's channels off screen while the PIN check runs.
        if (itemAdapter != null) {
            itemList.clear();
            itemAdapter.notifyDataSetChanged();
        }
        // Posted rather than run in place, so the check starts after the current click or key
        // event has finished on the main thread.
        new Handler(Looper.getMainLooper()).post(new FilterPlaylistRunnable(this, index, 0));
    }

    public void selectCategory(int index) {
        selectItem(index);
    }

    @Override
    public void loadItems() {
        // The category id "03" is sent as no group at all, which is how "Recently added" gets
        // every channel.
        String group = selectedCategoryId.equals("03") ? null : selectedCategoryId;
        FilterLoadCallback callback = new FilterLoadCallback(this, 1);
        // Copied to a local, so the background step uses the page number from the time of this
        // call even if the field changes before the task runs.
        int page = this.page;
        new ListTask(callback::onStart, () -> Models.map(Content.page(M3u.entries(this, false, group), page), Models::channel),
                callback::onResult).execute();
    }
}
