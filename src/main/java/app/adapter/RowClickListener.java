/*
 * Handles a row click for several adapters. The constructor stores the adapter, the bound position
 * and a mode, and onClick switches on mode to choose the branch and the cast. Mode 0 selects a
 * category by id, modes 1 and 2 run a menu or settings action looked up by the row's title, and
 * mode 3 opens a local video in ExoPlayerActivity. Nothing is computed at construction, so each
 * branch reads the adapter's lists as they stand at click time, at the stored position.
 */
package app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.MainMenuCallback;
import app.data.DataReloader;
import helper.ActivityHelper;
import app.listeners.CategoryClickCallback;
import app.listeners.PermissionResultCallback;
import app.listeners.ReceiverTask;
import app.listeners.SettingItemAction;
import app.listeners.SettingsMenuCallback;
import app.menu.MainMenuAction;
import models.Channel;
import app.models.LocalVideo;
import app.models.MenuEntry;
import app.tasks.ActionRunnable;

import house.play.R;
import house.play.activity.ExoPlayerActivity;
import house.play.activity.LocalStorageActivity;
import house.play.activity.SettingActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One click listener shared by several adapters. mode picks the branch and the adapter
 * type this.adapter is cast to, so a mismatched pair throws ClassCastException on click.
 */
@SuppressWarnings({"unchecked"})
public final class RowClickListener implements View.OnClickListener {

    // Fixed at construction; onClick switches on it to choose the branch and the cast.
    public final int mode;
    public final RecyclerView.Adapter adapter;
    // The position captured when the row was bound. onClick indexes the lists with it, so the
    // clicked row must still sit at that index when the click arrives.
    public final int position;

    public RowClickListener(RecyclerView.Adapter adapter, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.position = position;
    }

    // The MenuEntry argument is not stored; this acts like the three-argument constructor.
    public RowClickListener(RecyclerView.Adapter adapter, MenuEntry entry, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            // Maps the clicked row of the shown list back to its index in the full source list by
            // matching id, then selects that index. If no id matches, -1 is passed to select.
            case 0: {
                final MixedListAdapter adapter = (MixedListAdapter) this.adapter;
                final CategoryClickCallback holder = (CategoryClickCallback) adapter.host;
                // equals is called on this id, so the clicked row must have a non-null id; a null
                // id in source simply never matches.
                final String categoryId = ((List<Channel>) adapter.data).get(position)
                        .id;
                // Example: if the shown list holds ids "5" and "9" and source holds "1", "5", "9",
                // clicking position 1 (id "9") selects index 2.
                int item = -1;
                for (int i = 0; i < ((List<Channel>) adapter.source).size(); i++) {
                    if (categoryId.equals(
                            ((List<Channel>) adapter.source).get(i).id)) {
                        item = i;
                        // Stopping at the first match means that when ids repeat, the earliest
                        // source index wins.
                        break;
                    }
                }
                // The category's host is cast to CategoryClickCallback, and its owner's presenter
                // receives the resolved index.
                holder.owner.presenter.select(item);
                break;
            }
            case 1: {
                final MenuAdapter adapter = (MenuAdapter) this.adapter;
                final MainMenuCallback holder = (MainMenuCallback) adapter.callback;
                // The activity, the menu list and the reloader all come from the MainMenuCallback,
                // not from the MenuAdapter's own items.
                final Activity activity = (Activity) holder.activity;
                final ArrayList<MenuEntry> moreItems = (ArrayList<MenuEntry>) holder.items;
                final DataReloader loadMoreTask = (DataReloader) holder.reloader;
                // The action is chosen by comparing the row title with localized string resources.
                // A title that matches no resource does nothing, and if two resources share the
                // same text, the later put wins.
                final String title = moreItems.get(position).title;
                if (title != null) {
                    // prepare runs before the lookup, so it runs on every click with a non-null
                    // title, even one that matches no action.
                    ActivityHelper.prepare();
                    // The map is rebuilt on every click from the activity's current resources, so
                    // titles are compared with the strings of the active locale.
                    final Map<String, Runnable> stringRunnableHashMap = new HashMap<>();
                    stringRunnableHashMap.put(activity.getResources().getString(R.string.profile),
                            new MainMenuAction(activity, 1));
                    stringRunnableHashMap.put(activity.getResources().getString(R.string.logout),
                            new MainMenuAction(activity, 2));
                    stringRunnableHashMap.put(activity.getResources().getString(R.string.settings),
                            new MainMenuAction(activity, 3));
                    stringRunnableHashMap.put(activity.getResources().getString(R.string.download),
                            new MainMenuAction(activity, 4));
                    stringRunnableHashMap.put(
                            activity.getResources().getString(R.string.menu_live_with_epg),
                            new MainMenuAction(activity, 5));
                    stringRunnableHashMap.put(
                            activity.getResources().getString(R.string.menu_catch_up),
                            new MainMenuAction(activity, 6));
                    stringRunnableHashMap.put(
                            activity.getResources().getString(R.string.menu_multiple_screen),
                            new MainMenuAction(activity, 7));
                    // Reload runs the reloader held by the callback rather than a MainMenuAction.
                    stringRunnableHashMap.put(activity.getResources().getString(R.string.reload_data),
                            new ActionRunnable(23, activity, loadMoreTask));
                    // The lookup uses exact string equality, so a title that differs only in case
                    // or spacing finds nothing and the click is ignored.
                    final Runnable runnable = stringRunnableHashMap.get(title);
                    if (runnable != null) {
                        runnable.run();
                    }
                }
                break;
            }
            case 2: {
                final MenuAdapter adapter = (MenuAdapter) this.adapter;
                final SettingsMenuCallback holder = (SettingsMenuCallback) adapter.callback;
                // This cast throws ClassCastException if the callback holds any activity other
                // than SettingActivity.
                final SettingActivity activity = (SettingActivity) holder.activity;
                final ArrayList<MenuEntry> moreItems = (ArrayList<MenuEntry>) holder.items;
                // Settings rows dispatch the same way, by title text. This map is separate from
                // the main menu one, so both can use R.string.profile.
                final String title = moreItems.get(position).title;
                if (title != null) {
                    // Each SettingItemAction gets the activity and a code. The codes run from 0 to
                    // 17 with none repeated and do not follow row order; for example, wifi_setting
                    // gets 11 and terms_and_conditions gets 0.
                    final Map<String, Runnable> stringRunnableHashMap = new HashMap<>();
                    stringRunnableHashMap.put(activity.getResources().getString(R.string.wifi_setting),
                            new SettingItemAction(activity, 11));
                    stringRunnableHashMap.put(activity.getResources().getString(R.string.stream_format),
                            new SettingItemAction(activity, 2));
                    stringRunnableHashMap.put(activity.getResources().getString(R.string.notifications),
                            new SettingItemAction(activity, 3));
                    stringRunnableHashMap.put(
                            activity.getResources().getString(R.string.post_notification),
                            new SettingItemAction(activity, 4));
                    stringRunnableHashMap.put(activity.getResources().getString(R.string.clear_data),
                            new SettingItemAction(activity, 5));
                    stringRunnableHashMap.put(
                            activity.getResources().getString(R.string.parental_control),
                            new SettingItemAction(activity, 6));
                    stringRunnableHashMap.put(activity.getResources().getString(R.string.profile),
                            new SettingItemAction(activity, 7));
                    stringRunnableHashMap.put(activity.getResources().getString(R.string.speed_test),
                            new SettingItemAction(activity, 8));
                    stringRunnableHashMap.put(
                            activity.getResources().getString(R.string.multiple_screen),
                            new SettingItemAction(activity, 9));
                    stringRunnableHashMap.put(activity.getResources().getString(R.string.automation),
                            new SettingItemAction(activity, 10));
                    stringRunnableHashMap.put(activity.getResources().getString(R.string.time_format),
                            new SettingItemAction(activity, 12));
                    stringRunnableHashMap.put(
                            activity.getResources().getString(R.string.player_setting),
                            new SettingItemAction(activity, 13));
                    stringRunnableHashMap.put(activity.getResources().getString(R.string.feedback),
                            new SettingItemAction(activity, 14));
                    stringRunnableHashMap.put(
                            activity.getResources().getString(R.string.general_setting),
                            new SettingItemAction(activity, 15));
                    stringRunnableHashMap.put(activity.getResources().getString(R.string.ui),
                            new SettingItemAction(activity, 16));
                    stringRunnableHashMap.put(activity.getResources().getString(R.string.privacy_policy),
                            new SettingItemAction(activity, 17));
                    stringRunnableHashMap.put(
                            activity.getResources().getString(R.string.terms_and_conditions),
                            new SettingItemAction(activity, 0));
                    stringRunnableHashMap.put(activity.getResources().getString(R.string.about),
                            new SettingItemAction(activity, 1));
                    // The VPN entry is the only one not built with the activity.
                    stringRunnableHashMap.put(activity.getResources().getString(R.string.vpn),
                            new ReceiverTask(0));
                    // Only the runnable whose key equals the title runs; the others are built and
                    // then discarded.
                    final Runnable runnable = stringRunnableHashMap.get(title);
                    if (runnable != null) {
                        runnable.run();
                    }
                }
                break;
            }
            // Finds the clicked video in the source list by URL, then reads name and URL from
            // activity.videoList at that index. So source and videoList must share one order, and
            // the URL must be present, or index -1 reaches get and throws.
            case 3: {
                final MixedListAdapter adapter = (MixedListAdapter) this.adapter;
                // The listener comes from the adapter's extra field, and its activity owns the
                // videos list that is read below.
                final PermissionResultCallback listener = (PermissionResultCallback) adapter.extra;
                final String path = ((List<LocalVideo>) adapter.data).get(position)
                        .url;
                int item = -1;
                for (int i = 0; i < ((List<LocalVideo>) adapter.source).size(); i++) {
                    if (path.equals(
                            ((List<LocalVideo>) adapter.source).get(i).url)) {
                        item = i;
                        // Stopping at the first match means that when two videos share a URL, the
                        // earlier one is played.
                        break;
                    }
                }

                final LocalStorageActivity activity = listener.activity;
                // The player is started from LocalStorageActivity, which stays beneath it on the
                // back stack.
                final Intent intent = new Intent(activity, ExoPlayerActivity.class);
                intent.putExtra("player_type", "local");
                intent.putExtra("video_name", ((LocalVideo) activity.videos.get(item)).name);
                intent.putExtra("video_url", ((LocalVideo) activity.videos.get(item)).url);
                activity.startActivity(intent);
                break;
            }
            // q_2.b is called only when position differs from adapter.c; K.dismiss runs in either
            // case.
            default: {
                final o4.k_2 adapter = (o4.k_2) this.adapter;
                final o4.q_2 holder = adapter.d;
                if (position != adapter.c) {
                    o4.q_2.b(holder, adapter.b[position]);
                }
                holder.K.dismiss();
                break;
            }
        }
    }
}
