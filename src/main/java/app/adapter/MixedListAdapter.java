/*
 * Four lists share one adapter: categories with logos (0), saved network streams (1), saved M3U
 * files (2) and player settings options (3). Each constructor fixes viewType and places its inputs
 * in the generic data, source, host and extra fields, whose meaning depends on that type. Every
 * override switches on viewType and casts those fields back. Unavailable settings rows stay in the
 * list, and isOptionEnabled decides which ones binding collapses to zero size, so positions keep
 * matching the title, subtitle and icon arrays.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.recyclerview.widget.RecyclerView;

import callback.ItemCallback;
import dbase.DBHelper;
import house.play.R;
import imageloader.ImageLoader;
import imageloader.ImageRequest;
import app.listeners.PermissionResultCallback;
import listeners.RowClickListener;
import models.Channel;
import models.Playlist;
import models.StoragePath;
import player.SettingsFragment;
import player.SettingsItemHolder;
import utils.AppUtils;
import app.ui.ViewInflater;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class MixedListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor sets this once: 0 is categories, 1 streams, 2 M3U files and 3 settings,
     * which is the default branch in every switch.
     */
    public final int viewType;
    /**
     * The list, or the title array, that getItemCount counts.
     */
    public Object data;
    /**
     * Holds the Context for type 1, used to build the URL label. Types 0 and 2 keep the same list
     * here, and type 3 keeps a subtitle array parallel to the titles.
     */
    public final Object source;
    /**
     * Holds a DBHelper for type 1, a RowClickListener for type 0 and a SettingsFragment for type
     * 3; type 2 leaves it null.
     */
    public Object host;
    /**
     * Holds the callback for types 1 and 2 and the icon array for type 3.
     */
    public Object extra;

    /**
     * Adapter for displaying Network Stream list.
     */
    public MixedListAdapter(final Context context, ArrayList<Playlist> data, ItemCallback callback) {
        this.viewType = 1;
        this.data = data;
        this.extra = callback;
        this.source = context;
        this.host = new DBHelper(context);
    }

    /**
     * Adapter for displaying Saved M3U list.
     */
    public MixedListAdapter(ArrayList<StoragePath> data, PermissionResultCallback callback) {
        this.viewType = 2;
        this.data = data;
        this.source = data;
        this.extra = callback;
    }

    /**
     * Adapter for displaying Categories list.
     */
    public MixedListAdapter(ArrayList<Channel> data, RowClickListener column) {
        this.viewType = 0;
        this.data = data;
        this.source = data;
        this.host = column;
    }

    public MixedListAdapter(SettingsFragment host, String[] items, Drawable[] icons) {
        this.viewType = 3;
        this.host = host;
        this.data = items;
        // Subtitles start as a new array of nulls with the same length as the titles, so each
        // subtitle stays hidden until an entry is written into source.
        this.source = new String[items.length];
        this.extra = icons;
    }

    /**
     * Returns the number of items for the current view type.
     */
    @Override
    public final int getItemCount() {
        // Type 3 reads the length of the title array, and every other type counts the list in
        // data.
        switch (viewType) {
            case 0:
                return ((List<?>)data).size();
            case 1:
                return ((List<?>)data).size();
            case 2:
                return ((List<?>)data).size();
            default:
                return ((String[])data).length;
        }
    }

    /**
     * Uses the position as the item id for the settings list.
     */
    @Override
    public long getItemId(final int position) {
        // Only settings rows use the position as the id; the others return RecyclerView.NO_ID, the
        // superclass default.
        return switch(this.viewType) {
            case 3 -> position;
            default -> super.getItemId(position);
        };
    }

    /**
     * Binds the item at the given position to the holder.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Each branch casts the holder to the class that onCreateViewHolder builds for the same
        // viewType.
        switch (viewType) {
            case 0 -> { //  Categories ListView
                CategoryHolder categoryHolder = (CategoryHolder) holder;
                final Channel itemList = ((List<Channel>)data).get(position);
                final TextView title = categoryHolder.title;
                final ImageView icon = categoryHolder.icon;
                title.setText(itemList.name);
                try {
                    final String urlImage = itemList.logo;
                    if (urlImage != null && !urlImage.isEmpty()) {
                        // Logos load with the card placeholder for both the loading and the error
                        // state, and a null or empty URL sets that drawable directly.
                        ImageRequest request = ImageLoader.getInstance().load(urlImage);
                        request.placeholder(R.drawable.bg_card_item_load);
                        request.error(R.drawable.bg_card_item_load);
                        request.into(icon, null);
                    } else {
                        icon.setImageResource(R.drawable.bg_card_item_load);
                    }
                } catch (Exception e) {
                    Random random = AppUtils.random;
                }
                // The listener is given the position as it was at bind time, so after the list
                // changes the row must be rebound for the listener to point at the right item.
                categoryHolder.row.setOnClickListener(new ItemPositionClickListener(this, position, 0));
            }
            case 1 -> { // Saved Streams ListView
                SingleStreamViewHolder urlHolder = (SingleStreamViewHolder) holder;
                final Playlist videoURL = ((List<Playlist>)data).get(position);

                final String apiName = videoURL.name;
                // The URL line is the user_list_url string, then a space, then the stream URL.
                final String apiWebsite = ((Context)source).getString(R.string.user_list_url) + " " + videoURL.url;

                urlHolder.name.setText(apiName);
                urlHolder.url.setText(apiWebsite);

                urlHolder.list.setOnClickListener(new ItemClickListener(this, urlHolder, position, 0));

                @ColorRes final int[] arrColor = {
                        R.color.color_setting_1, R.color.color_setting_2, R.color.color_setting_3, R.color.color_setting_4,
                        R.color.color_setting_5, R.color.color_setting_6, R.color.color_setting_7
                };
                // The background color cycles through seven colors by position: position 8 gives 8
                // % 7 = 1, which is color_setting_2.
                urlHolder.background.setImageResource(arrColor[position % arrColor.length]);

                // A long press passes the holder with tag 2, while the short click above also
                // passes the position.
                urlHolder.list.setOnLongClickListener(new ItemLongClickListener(this, urlHolder, 2));
            }
            case 2 -> {  // Saved M3U list
                LiveChannelHolder m3UHolder = (LiveChannelHolder) holder;

                final StoragePath video = ((List<StoragePath>)data).get(position);
                final String nameURL = video.path;
                final String fileName = video.name;

                // Every occurrence of the primary external storage path is removed, so
                // "/storage/emulated/0/Download/tv.m3u" shows as "Download/tv.m3u" and other paths
                // show unchanged. The path must be non-null.
                if (nameURL.contains("/storage/emulated/0/")) {
                    m3UHolder.url.setText(nameURL.replace("/storage/emulated/0/",""));
                } else {
                    m3UHolder.url.setText(video.path);
                }
                m3UHolder.name.setText(fileName);

                @ColorRes final int[] arrColor = {
                        R.color.color_setting_1, R.color.color_setting_2, R.color.color_setting_3, R.color.color_setting_4,
                        R.color.color_setting_5, R.color.color_setting_6, R.color.color_setting_7
                };
                m3UHolder.bgImage.setImageResource(arrColor[position % arrColor.length]);

                // M3U rows use tag 3 with the bound position and have no long-press handler.
                m3UHolder.listLayout.setOnClickListener(new ItemPositionClickListener(this, position, 3));
            }
            default -> { //  Settings ListView
                SettingsItemHolder infoHolder = (SettingsItemHolder) holder;

                // Set visibility to each item separate
                if (isOptionEnabled(position)) {
                    infoHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                } else {
                    // An unavailable option stays in the list with zero width and height, so
                    // positions still index the title, subtitle and icon arrays.
                    infoHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                }

                final TextView title = infoHolder.title;
                final ImageView icon = infoHolder.icon;
                final TextView subtitle = infoHolder.subtitle;
                title.setText(((String[])data)[position]);
                // Subtitles come from the parallel array in source. A null entry hides the
                // subtitle view, which a recycled row also needs so that it drops any old text.
                String contrastSubtitle = ((String[])source)[position];

                if (contrastSubtitle == null) {
                    subtitle.setVisibility(View.GONE);
                } else {
                    subtitle.setVisibility(View.VISIBLE);
                    subtitle.setText(contrastSubtitle);
                }

                // A null icon hides the image view. The icon array must be at least as long as the
                // title array.
                Drawable icon_img = ((Drawable[])extra)[position];
                if (icon_img == null) {
                    icon.setVisibility(View.GONE);
                } else {
                    icon.setVisibility(View.VISIBLE);
                    icon.setImageDrawable(icon_img);
                }
            }
        }
    }

    /**
     * Creates a new {@link RecyclerView.ViewHolder} for the current view type.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType1) {
        return switch (viewType) {
            case 0 -> // For Categories ListView
                    new CategoryHolder(ViewInflater.inflate(parent, R.layout.row_cat_catch_up, parent, false));
            case 1 -> // For Saved Streams ListView
                    new SingleStreamViewHolder(ViewInflater.inflate(parent, R.layout.row_url_list, parent, false));
            case 2 -> // For Saved M3U list
                    new LiveChannelHolder(ViewInflater.inflate(parent, R.layout.row_url_list, parent, false));
            // Settings rows are inflated with the fragment's context and receive the fragment
            // itself.
            default -> // For Settings ListView
                    new SettingsItemHolder((SettingsFragment) host, LayoutInflater.from(((SettingsFragment) host).getContext())
                            .inflate(R.layout.exo_styled_settings_list_item, parent, false));
        };
    }

    /**
     * Returns whether the settings option at the given position should be shown.
     */
    public boolean isOptionEnabled(int position) {
        // This assumes type 3, because host is cast to SettingsFragment.
        SettingsFragment settingsFragment = (SettingsFragment) host;
        // Until capabilities are known, every option is hidden, including those past the first
        // two.
        if (settingsFragment.trackCapabilities == null) {
            return false;
        }

        // Only the first two options depend on the player's supported commands
        switch (position) {
            // Option 1 needs both commands 30 and 29 supported, and option 0 needs command 13; the
            // numbers go straight to trackCapabilities.isSupported.
            case 1:
                return settingsFragment.trackCapabilities.isSupported(30)
                        && settingsFragment.trackCapabilities.isSupported(29);
            case 0:
                return settingsFragment.trackCapabilities.isSupported(13);
            default:
                break;
        }
        // Once capabilities exist, options from position 2 onward are always shown.
        return true;
    }
}
