/*
 * One adapter class serves seven different lists, and which one depends on the constructor that
 * runs. Each constructor fixes viewType and fills the untyped items, context, listener, index and
 * tvBoxFlag fields with whatever that list needs. getItemCount, getItemId, onCreateViewHolder and
 * onBindViewHolder all switch on that same viewType and cast the fields back, so what a field
 * means depends on the type that set it. Binding fills text and images, attaches a click handler
 * that carries the adapter and holder, and marks the row whose position equals index, also giving
 * it focus on TV boxes. Changing index and rebinding moves that mark.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.nemosofts.material.ImageHelperView;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.RecyclerView;

import callback.ItemCallback;
import dbase.DBHelper;
import house.play.R;
import house.play.activity.ExoPlayerActivity;
import house.play.activity.ExoPlayerLiveActivity;
import house.play.activity.SignInActivity;
import imageloader.ImageLoader;
import imageloader.ImageRequest;
import app.listeners.CatchUpEpgHolder;
import app.listeners.ClickHandler;
import listeners.EpisodeClickListener;
import app.listeners.LivePlayerListener;
import app.listeners.SeriesEpisodeSelectListener;
import models.Category;
import models.Channel;
import models.Dns;
import model.Episode;
import app.item.UserProfile;
import utils.AppUtils;
import app.ui.ViewInflater;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class MediaListAdapter extends app.recycler.ItemAdapter {

    /**
     * The constructor fixes this value: 0 is EPG channels, 1 player channels, 2 episodes, 3
     * seasons, 4 DNS entries, 5 EPG tabs and 6 user profiles. Type 6 is handled by the default
     * branch of every switch below.
     */
    public final int viewType;
    /**
     * Holds the list being shown for most types, but the DNS constructor stores its ItemCallback
     * here and puts the DNS list in context instead.
     */
    public final Object items;
    /**
     * Holds a Context or activity for most types, which is cast back before reading colors. For
     * type 4 it holds the ArrayList of Dns that getItemCount and binding read.
     */
    public final Object context;
    /**
     * Holds the callback for most types. For type 4 it holds the Boolean result of
     * DeviceUtils.isTvBox, which binding unboxes.
     */
    public final Object listener;
    /**
     * The position of the highlighted row; any value below zero means no row is highlighted. Type
     * 6 stores the profile image size in pixels here instead. The field is not final, so it can be
     * changed and the list rebound.
     */
    public int index;
    /**
     * This holds a Boolean for every type except 6, where it holds a DBHelper.
     */
    public Object tvBoxFlag;

    /**
     * Adapter for displaying EPG tab list.
     */
    public MediaListAdapter(Context context, ArrayList<Category> items, CatchUpEpgHolder listener) {
        // For the EPG tab list, index starts at 1 and moves to the last tab when the list is
        // non-empty.
        this.viewType = 5;
        this.index = 1;
        this.items = items;
        this.context = context;
        this.listener = listener;
        this.tvBoxFlag = DeviceUtils.isTvBox(context);
        // With four categories, index becomes 4 - 1 = 3 and the last tab is highlighted. With an
        // empty list it stays 1, which matches no row.
        if (items!=null && !items.isEmpty()) {
            this.index = items.size() - 1;
        }
    }

    /**
     * Adapter for displaying user profiles list.
     */
    public MediaListAdapter(Context context, ArrayList<UserProfile> items, ItemCallback itemCallback) {
        // For the profile list, tvBoxFlag holds a DBHelper and index holds a pixel size from
        // DeviceUtils.getColumnWidth, so neither field has its usual meaning here.
        this.viewType = 6;
        this.items = items;
        this.listener = itemCallback;
        this.context = context;
        // A DBHelper is stored here, so this type must never cast tvBoxFlag to Boolean.
        this.tvBoxFlag = new DBHelper(context);
        // Column width used as the size of the profile image
        this.index = DeviceUtils.getColumnWidth(context, 6, 0);
    }

    /**
     * Adapter for displaying Dns list.
     */
    public MediaListAdapter(SignInActivity activity, ArrayList<Dns> dnsList, ItemCallback listener) {
        // The DNS list fills the fields crosswise: context holds the list, items holds the
        // callback and listener holds the TV-box Boolean. index 0 shows the first entry as
        // checked.
        this.viewType = 4;
        this.index = 0;
        // This starts false, and binding requests focus only when both this value and listener are
        // true.
        this.tvBoxFlag = Boolean.FALSE;
        this.context = dnsList;
        this.items = listener;
        this.listener = DeviceUtils.isTvBox(activity);
    }

    /**
     * Adapter for live channels list in EPG.
     */
    public MediaListAdapter(Context context, ArrayList<Channel> items, ItemCallback listener, byte unused) {
        // Channels for the EPG screen. The unused byte parameter gives this constructor a
        // different erased signature from the (Context, ArrayList, ItemCallback) profile
        // constructor; without it the two would clash, because generic type arguments are erased.
        this.viewType = 0;
        this.index = 0;
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.tvBoxFlag = DeviceUtils.isTvBox(context);
    }

    /**
     * Adapter for live channel list
     */
    public MediaListAdapter(ExoPlayerLiveActivity activity, List<Channel> items, LivePlayerListener listener) {
        // Channel list inside the live player, where index 0 highlights the first channel until it
        // is changed.
        this.viewType = 1;
        this.index = 0;
        this.items = items;
        this.context = activity;
        this.listener = listener;
        this.tvBoxFlag = DeviceUtils.isTvBox(activity);
    }

    /**
     * Adapter for episodes list
     */
    public MediaListAdapter(ExoPlayerActivity activity, List<Episode> items, EpisodeClickListener listener) {
        // Episode list inside the player, where index 0 highlights the first episode.
        this.viewType = 2;
        this.index = 0;
        this.items = items;
        this.context = activity;
        this.listener = listener;
        this.tvBoxFlag = DeviceUtils.isTvBox(activity);
    }

    /**
     * Adapter for displaying seasons list.
     */
    public MediaListAdapter(Context context, ArrayList<Category> items, SeriesEpisodeSelectListener listener) {
        // Season list, where index 0 highlights the first season.
        this.viewType = 3;
        this.index = 0;
        this.items = items;
        this.context = context;
        this.listener = listener;
        this.tvBoxFlag = DeviceUtils.isTvBox(context);
    }

    /**
     * Returns the number of items for the current view type.
     */
    @Override
    public final int  getItemCount() {
        // Every type except 4 counts the items list, which therefore must be non-null.
        return switch (this.viewType) {
            case 0 -> ((List<?>) this.items).size();
            case 1 -> ((List<?>) this.items).size();
            case 2 -> ((List<?>) this.items).size();
            case 3 -> ((List<?>) this.items).size();
            // Type 4 counts the DNS list, which the DNS constructor stored in context.
            case 4 -> ((ArrayList<?>) this.context).size();
            case 5 -> ((List<?>) this.items).size();
            default -> ((List<?>) this.items).size();
        };
    }

    /**
     * Uses the position as the item id for some view types.
     */
    @Override
    public long getItemId(final int position) {
        // Types 3, 4 and 5 use the position as the item id, while the rest keep the superclass
        // behaviour.
        return switch(this.viewType) {
            case 3 -> position;
            case 4 -> position;
            case 5 -> position;
            default -> super.getItemId(position);
        };
    }

    /**
     * Binds the item at the given position to the holder.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Each branch casts the holder to the class that onCreateViewHolder creates for the same
        // viewType, so the two switches must stay in step.
        switch (this.viewType) {
            case 0 -> {
                LiveEpgHolder liveLogoHolder = (LiveEpgHolder) holder;
                Context context = (Context) this.context;
                Channel channel = (Channel) ((List<?>) this.items).get(position);
                // A null or empty logo URL skips the loader and sets the card placeholder drawable
                // directly. Loaded logos use the bg_color_load color as both placeholder and error
                // image.
                try {
                    final String imageUrl = channel.logo;
                    if (imageUrl != null && !imageUrl.isEmpty()) {
                        ImageRequest request = ImageLoader.getInstance().load(imageUrl);
                        // Logos are decoded at 300 by 300, center-cropped and shown without
                        // animation, which keeps every row the same size.
                        request.data.resize(300, 300);
                        request.disableAnimation();
                        request.centerCrop = true;
                        request.placeholder(R.color.bg_color_load);
                        request.error(R.color.bg_color_load);
                        request.into(liveLogoHolder.logo, null);
                    } else {
                        liveLogoHolder.logo.setImageResource(R.drawable.bg_card_item_load);
                    }
                } catch (Exception e) {
                    // A failed request still replaces the recycled row's previous logo.
                    liveLogoHolder.logo.setImageResource(R.drawable.bg_card_item_load);
                }
                TextView liveName = liveLogoHolder.name;
                RelativeLayout epgContainer = liveLogoHolder.epgContainer;
                View liveView = liveLogoHolder.liveView;
                liveName.setText(channel.name);
                // A new ClickHandler is created on each bind and receives this adapter and the
                // holder rather than a captured position.
                epgContainer.setOnClickListener(new ClickHandler(11, this, liveLogoHolder));
                // Only the row whose position equals index gets the selected color and a visible
                // indicator. Every other row, and every row when index is negative, is reset to
                // white with the indicator gone. The reset matters because holders are recycled
                // and may still carry an old highlight.
                if (this.index > -1) {
                    if (this.index == position) {
                        // On a TV box the highlighted row also takes focus, so remote-control
                        // navigation starts from the selected channel.
                        if (Boolean.TRUE.equals((Boolean) tvBoxFlag)) {
                            epgContainer.requestFocus();
                        }
                        liveName.setTextColor(ContextCompat.getColor(context, R.color.color_select));
                        liveView.setVisibility(View.VISIBLE);
                    } else {
                        liveName.setTextColor(ContextCompat.getColor(context, R.color.white));
                        liveView.setVisibility(View.GONE);
                    }
                } else {
                    liveName.setTextColor(ContextCompat.getColor(context, R.color.white));
                    liveView.setVisibility(View.GONE);
                }
            }
            case 1 -> {
                PlayerLiveChannelHolder liveChannelHolder = (PlayerLiveChannelHolder) holder;
                ExoPlayerLiveActivity activity = (ExoPlayerLiveActivity) this.context;
                Channel channel = (Channel) ((List<?>) this.items).get(position);
                try {
                    final String imageUrl = channel.logo;
                    if (imageUrl != null && !imageUrl.isEmpty()) {
                        ImageRequest request = ImageLoader.getInstance().load(imageUrl);
                        request.data.resize(300, 300);
                        request.disableAnimation();
                        request.centerCrop = true;
                        request.placeholder(R.color.bg_color_load);
                        request.error(R.color.bg_color_load);
                        request.into(liveChannelHolder.logo, null);
                    } else {
                        liveChannelHolder.logo.setImageResource(R.drawable.bg_card_item_load);
                    }
                } catch (Exception e) {
                    // A failed request still replaces the recycled row's previous logo.
                    liveChannelHolder.logo.setImageResource(R.drawable.bg_card_item_load);
                }
                // j ends up as position + 1, a one-based channel number: position 0 shows 1 and
                // position 4 shows 5.
                int j = 1;
                for (int i = 1; i < position + 1; i++) {
                    j += 1;
                }
                TextView liveNumber = liveChannelHolder.number;
                LinearLayout channelsLayout = liveChannelHolder.channelsLayout;
                TextView liveName = liveChannelHolder.name;
                liveNumber.setText(String.valueOf(j));
                liveName.setText(channel.name);
                // This handler also receives the bound channel, whereas the EPG branch passes only
                // the holder.
                channelsLayout.setOnClickListener(new ClickHandler(this, channel, liveChannelHolder, 12));
                if (this.index > -1) {
                    if (this.index == position) {
                        if (Boolean.TRUE.equals((Boolean) tvBoxFlag)) {
                            channelsLayout.requestFocus();
                        }
                        liveNumber.setTextColor(ContextCompat.getColor(activity, R.color.color_select));
                        liveName.setTextColor(ContextCompat.getColor(activity, R.color.color_select));
                    } else {
                        liveNumber.setTextColor(ContextCompat.getColor(activity, R.color.white));
                        liveName.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    }
                } else {
                    liveNumber.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    liveName.setTextColor(ContextCompat.getColor(activity, R.color.white));
                }
            }
            case 2 -> {
                ImageCardViewHolder holder2 = (ImageCardViewHolder) holder;
                ExoPlayerActivity activity = (ExoPlayerActivity) this.context;
                // Episode covers use the horizontal placeholder and are not center-cropped, unlike
                // channel logos.
                Episode episodes = ((List<Episode>)this.items).get(position);
                try {
                    final String imageUrl = episodes.cover;
                    if (imageUrl != null && !imageUrl.isEmpty()) {
                        ImageRequest request = ImageLoader.getInstance().load(imageUrl);
                        request.data.resize(300, 300);
                        request.disableAnimation();
                        request.placeholder(R.drawable.placeholder_horizontal);
                        request.error(R.drawable.placeholder_horizontal);
                        request.into(holder2.image, null);
                    } else {
                        holder2.image.setImageResource(R.drawable.placeholder_horizontal);
                    }
                } catch (Exception e) {
                    Random random = AppUtils.random;
                }
                // The title shows a one-based episode number taken from the position, so position
                // 2 reads 3, and the episode's own title goes in the subtitle.
                int epiNumber = position+1;
                TextView title = holder2.title;
                TextView subtitle = holder2.subtitle;
                title.setText(String.valueOf(epiNumber));
                subtitle.setText(episodes.title);
                holder2.container.setOnClickListener(new ClickHandler(this, episodes, holder2, 16));
                if (this.index > -1) {
                    if (this.index == position) {
                        if (Boolean.TRUE.equals((Boolean) tvBoxFlag)) {
                            // Focus goes to the subtitle view rather than to the clickable
                            // container.
                            subtitle.requestFocus();
                        }
                        title.setTextColor(ContextCompat.getColor(activity, R.color.color_select));
                        subtitle.setTextColor(ContextCompat.getColor(activity, R.color.color_select));
                    } else {
                        title.setTextColor(ContextCompat.getColor(activity, R.color.white));
                        subtitle.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    }
                } else {
                    title.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    subtitle.setTextColor(ContextCompat.getColor(activity, R.color.white));
                }
            }
            case 3 -> {
                SeasonListHolder holder3 = (SeasonListHolder) holder;
                Context context1 = (Context) this.context;
                Category playlist = ((List<Category>)this.items).get(position);
                TextView title = holder3.title;
                title.setText(playlist.title);
                View row = holder3.row;
                row.setOnClickListener(new ClickHandler(24, this, holder3));
                if (this.index > -1) {
                    if (this.index == position) {
                        if (Boolean.TRUE.equals((Boolean) tvBoxFlag)) {
                            row.requestFocus();
                        }
                        title.setTextColor(ContextCompat.getColor(context1, R.color.color_select));
                    } else {
                        title.setTextColor(ContextCompat.getColor(context1, R.color.white));
                    }
                } else {
                    title.setTextColor(ContextCompat.getColor(context1, R.color.white));
                }
            }
            case 4 -> {
                DnsHolder holder4 = (DnsHolder) holder;
                TextView dns = holder4.name;
                View row = holder4.row;
                ImageView check = holder4.check;
                // Reads the DNS entry from context, where the DNS constructor placed the list.
                dns.setText(((ArrayList<Dns>)this.context).get(position).name);
                if (this.index > -1) {
                    if (this.index == position) {
                        // Both casts unbox Booleans: tvBoxFlag, which the constructor set to
                        // false, and listener, which holds the TV-box result. Focus moves only
                        // when both are true.
                        if ((boolean) tvBoxFlag && (boolean) listener) {
                            row.requestFocus();
                        }
                        check.setVisibility(View.VISIBLE);
                    } else {
                        check.setVisibility(View.GONE);
                    }
                } else {
                    check.setVisibility(View.GONE);
                }
                // The row itself takes the click, while the check image only marks the entry at
                // index.
                row.setOnClickListener(new ClickHandler(27, this, holder4));
            }
            case 5 -> {
                SeasonViewHolder holder5 = (SeasonViewHolder) holder;
                Context context2 = (Context) this.context;
                TextView cat = holder5.name;
                // Tab labels are shown in upper case, so each category title must be non-null or
                // toUpperCase throws.
                cat.setText(((List<Category>)this.items).get(position).title.toUpperCase());
                View layout = holder5.layout;
                layout.setOnClickListener(new ClickHandler(28, this, holder5));
                if (this.index > -1) {
                    if (this.index == position) {
                        if (Boolean.TRUE.equals((Boolean) tvBoxFlag)) {
                            layout.requestFocus();
                        }
                        cat.setTextColor(ContextCompat.getColor(context2, R.color.color_select));
                    } else {
                        cat.setTextColor(ContextCompat.getColor(context2, R.color.white));
                    }
                } else {
                    cat.setTextColor(ContextCompat.getColor(context2, R.color.white));
                }
            }
            default -> {
                UserListViewHolder userListViewHolder = (UserListViewHolder) holder;
                UserProfile userProfile = ((List<UserProfile>)this.items).get(position);
                String profileType = userProfile.type;
                String profileName = userProfile.name;
                String title;
                // Maps the stored profile type to a display label, and any other value shows an
                // empty subtitle. The type must be non-null, because a string switch on null
                // throws NullPointerException.
                switch (profileType) {
                    case "stream" -> title = "1-stream";
                    case "xui" -> title = "Xtream Codes / Xui";
                    case "playlist" -> title = "M3U Playlist";
                    default -> title = "";
                }
                TextView type = userListViewHolder.subtitle;
                View bgLayout = userListViewHolder.bgLayout;
                View listLayout = userListViewHolder.listLayout;
                TextView textView = userListViewHolder.logo;
                ImageHelperView background = userListViewHolder.background;
                type.setText(title); // Set User Account Title
                // index holds the pixel size set by the profile constructor, so the background is
                // made square.
                background.setLayoutParams(new RelativeLayout.LayoutParams(this.index, this.index));
                @DrawableRes final int[] arrColor = {
                        R.drawable.gradient_1, R.drawable.gradient_2, R.drawable.gradient_3, R.drawable.gradient_4,
                        R.drawable.gradient_5, R.drawable.gradient_6, R.drawable.gradient_7
                };
                // Colors cycle through the seven gradients by position: position 9 gives 9 % 7 =
                // 2, which is gradient_3.
                background.setImageResource(arrColor[position % arrColor.length]);
                // The avatar letter is the upper-cased first character of the name, so "alice"
                // shows "A", and an empty name shows nothing.
                if (!profileName.isEmpty()) {
                    textView.setText(String.valueOf(profileName.toUpperCase().charAt(0)));
                } else {
                    textView.setText("");
                }
                userListViewHolder.name.setText(profileName);
                // The list layout and the background layout each get a click listener and a
                // long-click listener. The last argument tells them apart: 0 for the list and 1
                // for the background.
                listLayout.setOnClickListener(new PositionClickListener(this, userListViewHolder, 0));
                listLayout.setOnLongClickListener(new ItemLongClickListener(this, userListViewHolder, 0));
                bgLayout.setOnClickListener(new PositionClickListener(this, userListViewHolder, 1));
                bgLayout.setOnLongClickListener(new ItemLongClickListener(this, userListViewHolder, 1));
            }
        }
    }

    /**
     * Creates a new {@link RecyclerView.ViewHolder} for the current view type.
     */
    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The viewType argument is ignored and the field decides instead, so every row of one
        // adapter uses the same layout and holder class.
        return switch (this.viewType) {
            case 0 -> new LiveEpgHolder(ViewInflater.inflate(parent, R.layout.row_epg_live_list, parent, false));
            case 1 -> {
                View view = ViewInflater.inflate(parent, R.layout.row_player_live, parent, false);
                PlayerLiveChannelHolder holder = new PlayerLiveChannelHolder(view);
                // Player channel holders and episode holders get their views looked up here after
                // construction, so their fields are set before any bind reads them.
                holder.number = view.findViewById(R.id.tv_num);
                holder.logo = view.findViewById(R.id.iv_live_list_logo);
                holder.name = view.findViewById(R.id.tv_live_list_name);
                holder.channelsLayout = view.findViewById(R.id.ll_channels_list);
                yield holder;
            }
            case 2 -> {
                final View view = ViewInflater.inflate(parent, R.layout.row_player_epi, parent, false);
                ImageCardViewHolder holder = new ImageCardViewHolder(view);
                holder.image = view.findViewById(R.id.iv_episodes_logo);
                holder.title = view.findViewById(R.id.episodes_num);
                holder.subtitle = view.findViewById(R.id.tv_episodes_name);
                holder.container = view.findViewById(R.id.ll_episodes_list);
                yield holder;
            }
            case 3 -> new SeasonListHolder(ViewInflater.inflate(parent, R.layout.row_seasons_list, parent, false));
            case 4 -> new DnsHolder(ViewInflater.inflate(parent, R.layout.row_dns_list, parent, false));
            case 5 -> new SeasonViewHolder(ViewInflater.inflate(parent, R.layout.row_tab_epg, parent, false));
            default -> new UserListViewHolder(ViewInflater.inflate(parent, R.layout.row_users_profile, parent, false));
        };
    }
}
