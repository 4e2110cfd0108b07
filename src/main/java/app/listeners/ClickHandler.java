/*
 * Turns one click into one of 29 numbered actions, or a default image preview, chosen by an
 * integer fixed when the listener is built. Each instance carries an owner and a payload. The
 * owner is an activity or a list adapter; the payload is a setting store, a view, a data item or a
 * row holder. onClick casts both to the types its branch expects, so whoever creates the listener
 * must pair the id, owner and payload correctly. Adapter branches take the clicked row's position
 * from the holder. They pass it to a callback, to an activity method or to static fields in
 * AppConfig before starting playback or another screen. Settings branches write a preference, swap
 * the save label for a spinner and schedule a follow-up task half a second later.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import helper.AppHelper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.nemosofts.material.ImageHelperView;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.EncrypterUtils;

import app.adapter.CastHolder;
import app.adapter.CatchUpCategoryHolder;
import app.adapter.CatchUpEpgAdapter;
import app.adapter.CatchUpEpgViewHolder;
import app.adapter.RadioButtonHolder;
import app.adapter.ChannelListAdapter;
import app.adapter.ClearDataHolder;
import app.adapter.DnsHolder;
import app.adapter.DownloadAdapter;
import app.adapter.DownloadHolder;
import app.adapter.EpisodeListAdapter;
import app.adapter.EpisodeViewHolder;
import app.adapter.EpisodesAdapter;
import app.adapter.ImageHolder;
import app.adapter.ItemPosition;
import app.adapter.ImageCardViewHolder;
import app.adapter.PlayerLiveChannelHolder;
import app.adapter.LiveEpgHolder;
import app.adapter.MediaListAdapter;
import app.adapter.MixedListAdapter;
import app.adapter.MovieCardAdapter;
import app.adapter.MovieCardHolder;
import app.adapter.MovieCardViewHolder;
import app.adapter.PositionListener;
import app.adapter.MovieHolder;
import app.adapter.SizedMovieCardHolder;
import app.adapter.NestedItemListener;
import app.adapter.NotificationHolder;
import app.adapter.OnChannelClickListener;
import app.adapter.OnEpisodeClickListener;
import app.adapter.PlayerOptionHolder;
import app.adapter.RadioAdapter;
import app.adapter.RadioHolder;
import app.adapter.SeasonHolder;
import app.adapter.MovieListHolder;
import app.adapter.SeriesClickListener;
import app.adapter.SeriesHolder;
import app.adapter.SeriesRowHolder;
import app.adapter.SimpleListAdapter;
import app.callback.ActivityCallback;
import config.AppConfig;
import app.dialog.DialogClickListener;
import app.dialog.DialogUtils;
import app.dialog.ProgressCallback;
import house.play.dispatch.CallbackDispatcher;
import app.helper.LabelAction;
import app.image.ImageLoader;
import app.model.ItemCast;
import app.model.ItemCategory;
import app.model.ItemChannel;
import app.model.ItemDns;
import app.model.ItemEpg;
import app.model.ItemEpisode;
import app.model.ItemEpisodeEntry;
import app.models.RadioItem;
import app.model.ItemImage;
import app.model.ItemLoginOption;
import item.ItemMovie;
import item.ItemSeries;
import app.model.ItemSeriesInfo;
import app.model.ItemSetting;
import app.model.ItemVideoDownload;
import prefs.SharedPref;
import app.recycler.ItemAdapter;
import app.recycler.ItemHolder;
import app.storage.StorageHelper;

import house.play.R;
import house.play.activity.AddPlaylistActivity;
import house.play.activity.AddSingleURLActivity;
import house.play.activity.CatchUpEpgActivity;
import house.play.activity.DetailsMovieActivity;
import house.play.activity.DetailsSeriesActivity;
import house.play.activity.DownloadActivity;
import house.play.activity.ExoPlayerActivity;
import house.play.activity.ExoPlayerLiveActivity;
import house.play.activity.GalleryActivity;
import house.play.activity.LocalStorageActivity;
import house.play.activity.NotificationsActivity;
import house.play.activity.NotificationsWebActivity;
import house.play.activity.RadioActivity;
import house.play.activity.SelectPlayerActivity;
import house.play.activity.SettingClearDataActivity;
import house.play.activity.SettingFormatActivity;
import house.play.activity.SettingMultiScreenActivity;
import house.play.activity.SettingPlayerActivity;
import house.play.activity.SettingTimeFormatActivity;
import house.play.activity.SignInActivity;
import house.play.activity.SignInCodeActivity;
import house.play.activity.SignInDeviceActivity;
import house.play.activity.UsersListActivity;

import java.io.Serializable;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Click listener that dispatches on an action id to the matching screen or adapter logic.
 */
public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Any value outside 0 to 28 runs the default gallery-preview
     * branch, so an unknown id still does something rather than nothing.
     */
    public final int actionId;
    /**
     * Cast by each branch to its activity or adapter type. If this does not match actionId, the
     * click throws ClassCastException. Only branches 12 and 16 catch that, because their casts sit
     * inside try blocks.
     */
    public final Object owner;
    /**
     * Branch-specific extra: a SharedPref, CheckBox, ImageView, data item or RecyclerView row
     * holder whose position picks the clicked entry.
     */
    public final Object payload;

    /**
     * General form used by the settings and sign-in branches, where owner is the screen and
     * payload is a view, a preference store or a data item.
     */
    public ClickHandler(int actionId, Object owner, Object payload) {
        this.actionId = actionId;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Adapter form: the adapter becomes owner and the holder becomes payload. Branches that read
     * owner as an adapter and payload as a holder therefore behave the same as with the
     * three-argument form.
     */
    public ClickHandler(ItemAdapter adapter, Serializable serializable, ItemHolder holder, int actionId) {
        this.actionId = actionId;
        this.owner = adapter;
        this.payload = holder;
    }

    /**
     * Each case ends with break, so exactly one branch runs per click, and nothing is returned to
     * the caller.
     */
    @Override
    public final void onClick(View v) {
        switch (actionId) {

            case 0: {
                ItemSeriesInfo singleItem = (ItemSeriesInfo) payload;
                // The label handed to LabelAction is the series name with a fixed prefix; for a
                // series named "Lost" it is "Series - Lost".
                new LabelAction((DetailsSeriesActivity) owner).perform("Series - " + singleItem.name);
                break;
            }

            case 1: {
                // The live format value comes from the screen's own field, which the user changed
                // before pressing save; the payload only supplies the store to write it to.
                SharedPref settings = (SharedPref) payload;
                settings.setLiveFormat(((SettingFormatActivity) owner).liveFormat);
                ((SettingFormatActivity) owner).findViewById(R.id.tv_save).setVisibility(View.GONE);
                ((SettingFormatActivity) owner).findViewById(R.id.pb_save).setVisibility(View.VISIBLE);
                // new Handler() binds to the calling thread's looper, which for a click is the UI
                // thread. Task code 11 therefore runs on that thread after 500 ms, while the
                // spinner is showing.
                new Handler().postDelayed(new ActivityTask((SettingFormatActivity) owner, 11), 500);
                break;
            }

            case 2: {
                // Unlike the neighbouring settings branches, this one takes the store from the
                // screen and uses the payload as the checkbox whose state is saved.
                SharedPref settings = ((SettingMultiScreenActivity) owner).settings;
                CheckBox chk = (CheckBox) payload;
                SharedPreferences.Editor editor = settings.editor;
                editor.putBoolean("is_screen", chk.isChecked());
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so the 500 ms delay is only visual and does not wait for the write.
                editor.apply();
                ((SettingMultiScreenActivity) owner).findViewById(R.id.tv_save).setVisibility(View.GONE);
                ((SettingMultiScreenActivity) owner).findViewById(R.id.pb_save).setVisibility(View.VISIBLE);
                // Task code 13 is the follow-up for the multi-screen setting, scheduled the same
                // way as the other save branches.
                new Handler().postDelayed(new ActivityTask((SettingMultiScreenActivity) owner, 13), 500);
                break;
            }

            case 3: {
                SharedPref settings = (SharedPref) payload;
                SharedPreferences.Editor editor = settings.editor;
                // Saves the screen's current hardware-decoding choice under "hardware_decoding";
                // the screen field must already reflect the user's toggle.
                editor.putBoolean("hardware_decoding", ((SettingPlayerActivity) owner).hardwareDecoding);
                editor.apply();
                ((SettingPlayerActivity) owner).findViewById(R.id.tv_save).setVisibility(View.GONE);
                ((SettingPlayerActivity) owner).findViewById(R.id.pb_save).setVisibility(View.VISIBLE);
                // Task code 15 is the player-settings follow-up after the spinner delay.
                new Handler().postDelayed(new ActivityTask((SettingPlayerActivity) owner, 15), 500);
                break;
            }

            case 4: {
                SharedPref settings = (SharedPref) payload;
                SharedPreferences.Editor editor = settings.editor;
                // Stores the 24-hour choice as a boolean under "time_format": true for 24-hour,
                // false otherwise.
                editor.putBoolean("time_format", ((SettingTimeFormatActivity) owner).use24Hour);
                editor.apply();
                ((SettingTimeFormatActivity) owner).findViewById(R.id.tv_save).setVisibility(View.GONE);
                ((SettingTimeFormatActivity) owner).findViewById(R.id.pb_save).setVisibility(View.VISIBLE);
                // Task code 16 is the time-format follow-up after the spinner delay.
                new Handler().postDelayed(new ActivityTask((SettingTimeFormatActivity) owner, 16), 500);
                break;
            }

            case 5: {
                // isVisibility records whether the password is currently shown, and each click
                // flips it together with the eye icon. When false, the text is masked with
                // PasswordTransformationMethod. When true, HideReturnsTransformationMethod shows
                // the characters, hiding only carriage returns.
                if (((SignInActivity)owner).isVisibility) {
                    ((SignInActivity)owner).isVisibility = false;
                    ((ImageView)payload).setImageResource(R.drawable.ic_login_visibility_off);
                    ((SignInActivity)owner).mPasswordEditTextView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    ((SignInActivity)owner).isVisibility = true;
                    ((ImageView)payload).setImageResource(R.drawable.ic_login_visibility);
                    ((SignInActivity)owner).mPasswordEditTextView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
            }

            case 6: {
                // The adapter's host holds the outer row's index and listener. The callback gets
                // the pair (outer row, inner item); a tap on the second movie of the third row
                // sends (2, 1).
                ItemPosition itemPosition = ((ItemPosition)((MixedListAdapter)owner).host);
                ItemMovie channel = ((ItemMovie)((List)((MixedListAdapter)owner).data).get(((MovieHolder)payload).getItemPosition()));

                // The position is read from the holder at click time, not captured at bind time,
                // so it follows later inserts and removals.
                itemPosition.holder.onMovieClick(itemPosition.index,
                        ((MovieHolder)payload).getItemPosition());
                break;
            }

            case 7: {
                ItemPosition itemPosition = ((ItemPosition)((MixedListAdapter)owner).host);
                ItemSeries channel = ((ItemSeries)((List)((MixedListAdapter)owner).data).get(((SeriesHolder)payload).getItemPosition()));

                // Same pairing as the movie branch, but routed to onSeriesClick for series cards.
                itemPosition.holder.onSeriesClick(itemPosition.index,
                        ((SeriesHolder)payload).getItemPosition());
                break;
            }

            case 8: {
                // Replays a past programme. A timeshift URL is built from the stored credentials
                // and the programme's times, and the single-item player is opened with it.
                CatchUpEpgHolder catchUpEpgHolder = ((CatchUpEpgHolder)((CatchUpEpgAdapter)owner).listener);
                ItemEpg channel = ((ItemEpg)((CatchUpEpgAdapter)owner).items.get(((CatchUpEpgViewHolder)payload).getItemPosition()));
                // The holder position indexes the activity's epgList rather than the adapter's
                // items, so both lists must hold the same programmes in the same order.
                int position = ((CatchUpEpgViewHolder)payload).getItemPosition();

                CatchUpEpgActivity playerActivity = catchUpEpgHolder.activity;

                // only programmes with an archive can be replayed
                if (((ItemEpg)playerActivity.epgList.get(position)).archive == 1)
                {
                    ItemEpg model = (ItemEpg)playerActivity.epgList.get(position);
                    String streamId = playerActivity.streamId;
                    try {
                        // Programme times are parsed from "yyyy-MM-dd HH:mm:ss". The start is
                        // written back with a colon between date and time, so "yyyy-MM-dd
                        // 21:30:00" becomes "yyyy-MM-dd:21:30:00" in the query.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                        SimpleDateFormat simpleDateFormatFinal = new SimpleDateFormat("yyyy-MM-dd:HH:mm:ss", Locale.getDefault());
                        SimpleDateFormat simpleTimeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
                        // parse throws ParseException on text that does not match the pattern; the
                        // catch below turns that into a short message and no player is opened.
                        Date epgStartTime =  simpleDateFormat.parse(model.start);
                        Date epgStopTime =  simpleDateFormat.parse(model.end);
                        if (epgStartTime!=null && epgStopTime!=null){
                            String strEndTime = simpleTimeFormat.format(epgStopTime);
                            String strStartTime = simpleTimeFormat.format(epgStartTime);
                            String strStartTimeFinal = simpleDateFormatFinal.format(epgStartTime);

                            // The duration is taken from the full dates, so a programme that
                            // ends after midnight keeps its length.
                            Date d1 = simpleTimeFormat.parse(strStartTime);
                            Date d2 = simpleTimeFormat.parse(strEndTime);
                            if (d1!=null && d2!=null){
                                long duration  = epgStopTime.getTime() - epgStartTime.getTime();
                                // Integer division truncates to whole minutes. A programme from
                                // 23:30:00 to 00:45:00 the next day is 4,500,000 ms, giving "75";
                                // one lasting 59 min 59 s gives "59".
                                String durationInMinutes = String.valueOf(duration / (60 * 1000));
                                String first1 = playerActivity.sharedPref.getServerURL("");
                                String streamNow = model.title;

                                // The query carries the stored server URL, user name, password,
                                // stream id, start and duration minutes. The server URL is
                                // concatenated as is, so it must already end with a slash; user
                                // name and password are URL-encoded.
                                String streamUrl1 = first1 + "streaming/timeshift.php?username=" + URLEncoder.encode(playerActivity.sharedPref.getUserName(), "UTF-8") + "&password=" + URLEncoder.encode(playerActivity.sharedPref.getPassword(), "UTF-8") + "&stream=" + streamId + "&start=" + strStartTimeFinal + "&duration=" + durationInMinutes;

                                Intent intent = new Intent(playerActivity, ExoPlayerActivity.class);
                                intent.putExtra("player_type", "single");
                                // The programme title is stored Base64-encoded and decoded here
                                // only for the player's display name; the raw title is not used in
                                // the URL.
                                intent.putExtra("video_name", EncrypterUtils.decodeBase64(streamNow));
                                // The player receives the finished timeshift URL as a plain string
                                // extra, with "single" as the player type.
                                intent.putExtra("video_url", streamUrl1);
                                playerActivity.startActivity(intent);
                            }
                        }
                    }catch (Exception e){
                        // Catches parse failures and the UnsupportedEncodingException declared by
                        // URLEncoder.encode, so a bad programme never crashes the click.
                        Toasty.makeText(playerActivity, "Unexpected error", Toast.LENGTH_SHORT);
                    }

                }
                break;
            }

            case 9: {
                OnEpisodeClickListener onEpisodeClickListener = ((EpisodeListAdapter)owner).listener;
                // A one-element array holds the found index; it stays -1 when no entry has the
                // clicked id, and that -1 is passed on unchanged.
                final int[] position = {-1};
                String string = ((ItemEpisodeEntry)payload).id;
                // Looks the episode up by id instead of trusting a holder position, so the index
                // always refers to the adapter's current items list. The clicked id must not be
                // null, since equals is called on it.
                for(int i = 0; i < ((EpisodeListAdapter)owner).items.size(); i++)
                {
                    // The first match wins, so with duplicate ids the earliest entry's index is
                    // reported.
                    if (string.equals(((ItemEpisodeEntry)((EpisodeListAdapter)owner).items.get(i)).id))
                    {
                        position[0] = i;
                        break;
                    }
                }

                onEpisodeClickListener.onEpisodeClick(position[0]);
                break;
            }

            case 10: {
                // The adapter's tvBox field holds the channel listener; it receives only the row
                // position, and the listener resolves the channel itself.
                OnChannelClickListener onClickListener = ((OnChannelClickListener)((ChannelListAdapter)owner).tvBox);
                ItemChannel channel = ((ItemChannel)((ChannelListAdapter)owner).items.get(((MovieCardViewHolder)payload).getItemPosition()));
                onClickListener.onChannelClick(((MovieCardViewHolder)payload).getItemPosition());
                break;
            }

            case 11: {
                ActivityCallback onClickListener = ((ActivityCallback)((MediaListAdapter)owner).listener);
                ItemChannel channel = ((ItemChannel)((List)((MediaListAdapter)owner).items).get(((LiveEpgHolder)payload).getItemPosition()));
                // Forwards the row position to the screen's onItemSelected, which decides what the
                // selection means.
                onClickListener.onItemSelected(((LiveEpgHolder)payload).getItemPosition());
                break;
            }

            case 12: {
                try {
                    LivePlayerListener playerListener = (LivePlayerListener)((MediaListAdapter)owner).listener;
                    // Switches channel inside the live player. Every step is in the try, so a
                    // failed cast or player call leaves the highlighted row unchanged.
                    int position = ((PlayerLiveChannelHolder)payload).getItemPosition();
                    ExoPlayerLiveActivity playerActivity = playerListener.activity;
                    // AppConfig.channelIndex is static and shared with the player. It is set
                    // before playLiveStream so that any read during that call sees the clicked
                    // row.
                    AppConfig.channelIndex = position;
                    playerActivity.playLiveStream();
                    ((MediaListAdapter)owner).index = ((PlayerLiveChannelHolder)payload).getItemPosition();
                    ((MediaListAdapter)owner).notifyDataSetChanged();

                } catch (Exception e){
                    // ignored
                }
                break;
            }

            case 13: {
                ActivityCallback onItemClickListener = ((ActivityCallback)((SimpleListAdapter)owner).listener);
                int position = ((ClearDataHolder)payload).getItemPosition();
                SettingClearDataActivity activity = (SettingClearDataActivity) onItemClickListener.activity;

                // The clicked row is identified by comparing its title with localized string
                // resources. Renaming or retranslating one of these strings changes which branch
                // handles the row.
                String name = ((ItemSetting)activity.items.get(position)).title;
                if (name != null) {
                    if (name.equals(activity.getResources().getString(R.string.clear_channels))) {
                        // Each of the five history and resume-point categories can be cleared once
                        // per screen instance. Boolean.TRUE.equals treats a null flag as not yet
                        // cleared, and a second click shows the already-cleared message.
                        if (Boolean.TRUE.equals(activity.channelsCleared)) {
                            Toasty.makeText(activity, activity.getResources().getString(R.string.already_cleared), 2);
                        } else {
                            // The flag is set before clearData runs, so a quick repeat tap during
                            // clearing is answered with the already-cleared message instead of a
                            // second clear.
                            activity.channelsCleared = Boolean.TRUE;
                            // clearData receives the storage key for the category ("recent_live"
                            // here) and the label to show.
                            activity.clearData("recent_live", activity.getResources().getString(R.string.clear_channels));
                        }
                    } else if (name.equals(activity.getResources().getString(R.string.clear_movies))) {
                        if (Boolean.TRUE.equals(activity.moviesCleared)) {
                            Toasty.makeText(activity, activity.getResources().getString(R.string.already_cleared), 2);
                        } else {
                            activity.moviesCleared = Boolean.TRUE;
                            activity.clearData("recent_movie", activity.getResources().getString(R.string.clear_movies));
                        }
                    } else if (name.equals(activity.getResources().getString(R.string.clear_series))) {
                        if (Boolean.TRUE.equals(activity.seriesCleared)) {
                            Toasty.makeText(activity, activity.getResources().getString(R.string.already_cleared), 2);
                        } else {
                            activity.seriesCleared = Boolean.TRUE;
                            activity.clearData("recent_series", activity.getResources().getString(R.string.clear_series));
                        }
                    } else if (name.equals(activity.getResources().getString(R.string.clear_playback_movies))) {
                        if (Boolean.TRUE.equals(activity.movieSeekCleared)) {
                            Toasty.makeText(activity, activity.getResources().getString(R.string.already_cleared), 2);
                        } else {
                            activity.movieSeekCleared = Boolean.TRUE;
                            activity.clearData("movie_seek", activity.getResources().getString(R.string.clear_playback_movies));
                        }
                    } else if (name.equals(activity.getResources().getString(R.string.clear_playback_episodes))) {
                        if (Boolean.TRUE.equals(activity.episodeSeekCleared)) {
                            Toasty.makeText(activity, activity.getResources().getString(R.string.already_cleared), 2);
                        } else {
                            activity.episodeSeekCleared = Boolean.TRUE;
                            activity.clearData("epi_seek", activity.getResources().getString(R.string.clear_playback_episodes));
                        }
                    } else {
                        // Any other title is treated as the cache row. The shown size is compared
                        // with the exact text "0 MB", and only a different text opens confirmation
                        // dialog 7.
                        if (activity.cacheSizeText.equals("0 MB")){
                            Toasty.makeText(activity, activity.getResources().getString(R.string.already_cleared), 2);
                        }else {
                            new DialogTask(activity, 7).show();
                        }
                    }
                }
                break;
            }

            case 14: {
                CallbackDispatcher callbackDispatcher = ((DownloadAdapter)owner).listener;
                ItemVideoDownload video = ((ItemVideoDownload)((DownloadAdapter)owner).items.get(((DownloadHolder)payload).getItemPosition()));
                int position = ((DownloadHolder)payload).getItemPosition();
                // The dispatcher's target is the downloads screen, whose downloadList supplies the
                // name and local URL at the same position as the adapter's items.
                DownloadActivity activity = (DownloadActivity) callbackDispatcher.target;
                Intent intent = new Intent(activity, ExoPlayerActivity.class);
                // The "download" player type tells the player the URL points at a saved file
                // rather than a stream.
                intent.putExtra("player_type", "download");
                intent.putExtra("video_name", ((ItemVideoDownload)activity.downloadList.get(position)).name);
                intent.putExtra("video_url", ((ItemVideoDownload)activity.downloadList.get(position)).url);
                activity.startActivity(intent);
                break;
            }

            case 15: {
                SeriesEpisodeSelectListener listener = ((EpisodesAdapter)owner).listener;
                ItemEpisode episode = ((ItemEpisode)((EpisodesAdapter)owner).items.get(((EpisodeViewHolder)payload).getItemPosition()));
                // Passes the clicked episode's row position to the details screen's
                // adHelper.refreshItem; the episode object itself is not passed.
                listener.activity.adHelper.refreshItem(((EpisodeViewHolder)payload).getItemPosition());
                break;
            }

            case 16: {
                try{
                    listeners.ControlsListener playerListener = (listeners.ControlsListener)((MediaListAdapter)owner).listener;
                    // Same pattern as the live-channel branch, for episodes inside the player. A
                    // failure anywhere in the try leaves the list highlight unchanged.
                    int position = ((ImageCardViewHolder)payload).getItemPosition();
                    ExoPlayerActivity playerActivity = playerListener.activity;
                    // AppConfig.episodePosition is static state; it is written before loadMedia so
                    // that any read during that call sees the clicked episode.
                    AppConfig.episodePosition = position;
                    playerActivity.loadMedia();

                    ((MediaListAdapter)owner).index = ((ImageCardViewHolder)payload).getItemPosition();
                    ((MediaListAdapter)owner).notifyDataSetChanged();
                }catch (Exception e){
                    // ignored
                }
                break;
            }

            case 17: {
                NestedItemListener onClickListener = ((NestedItemListener)((MovieCardAdapter)owner).mCallback);
                ItemMovie channel = ((ItemMovie)((MovieCardAdapter)owner).channelCon.get(((MovieCardHolder)payload).getItemPosition()));
                // The outer row index comes from the holder kept in the adapter's callback, and
                // the inner index from the clicked card. A tap on card 0 of outer row 4 sends
                // onMovieClick(4, 0).
                onClickListener.listener.onMovieClick(onClickListener.holder.getItemPosition(), ((MovieCardHolder)payload).getItemPosition());

                break;
            }

            case 18: {
                NestedItemListener onClickListener = ((NestedItemListener)((MovieCardAdapter)owner).mCallback);
                ItemSeries channel = ((ItemSeries)((MovieCardAdapter)owner).channelCon.get(((MovieListHolder)payload).getItemPosition()));
                // Series counterpart of the nested movie click, using the same outer-then-inner
                // argument order.
                onClickListener.listener.onSeriesClick(onClickListener.holder.getItemPosition(), ((MovieListHolder)payload).getItemPosition());
                break;
            }

            case 19: {
                PositionListener onClickListener = ((PositionListener)((MovieCardAdapter)owner).mCallback);
                // getBindingAdapterPosition gives the holder's place in its own adapter, which can
                // be RecyclerView.NO_POSITION (-1) while an update is pending.
                ItemMovie channel = ((ItemMovie)((MovieCardAdapter)owner).channelCon.get(((SizedMovieCardHolder)payload).getBindingAdapterPosition()));
                // Only the position is reported; the listener maps it to a movie on its side.
                onClickListener.onPositionChanged(((SizedMovieCardHolder)payload).getBindingAdapterPosition());

                break;
            }

            case 20: {
                ActivityListCallback onItemClickListener = ((ActivityListCallback)((SimpleListAdapter)owner).listener);
                ItemCast form = ((ItemCast)((SimpleListAdapter)owner).items.get(((CastHolder)payload).getItemPosition()));
                int position = ((CastHolder)payload).getItemPosition();
                DetailsMovieActivity activity = (DetailsMovieActivity) onItemClickListener.activity;
                // The cast name is read from the listener's list, not the adapter's items, so both
                // must share order for the right name to be shown.
                ArrayList list = (ArrayList) onItemClickListener.list;
                // A short toast with the person's name is the whole effect; no screen is opened.
                Toast.makeText(activity, ((ItemCast) list.get(position)).name, Toast.LENGTH_SHORT).show();

                break;
            }

            case 21: {
                ActivityCallback onItemClickListener = ((ActivityCallback)((SimpleListAdapter)owner).listener);
                int position = ((NotificationHolder)payload).getItemPosition();

                NotificationsActivity activity = (NotificationsActivity) onItemClickListener.activity;
                // The position travels only through the static AppConfig.notificationPos, because
                // the intent carries no extras; the web screen relies on that field being set
                // first.
                AppConfig.notificationPos = position;
                activity.startActivity(new Intent(activity, NotificationsWebActivity.class));

                break;
            }

            case 22: {
                ActivityCallback onClickListener = ((RadioAdapter)owner).listener;
                ItemChannel channel = ((ItemChannel)((RadioAdapter)owner).items.get(((RadioHolder)payload).getItemPosition()));
                int position = ((RadioHolder)payload).getItemPosition();

                RadioActivity radioActivity = ((RadioActivity)onClickListener.activity);
                AppConfig.radioPos = position;
                ArrayList list = AppConfig.radioPlayList;
                // The shared list is refilled from this screen's radioList so radioPos indexes the
                // same entries. If 10 old stations are replaced by 6 and radioPos is 2, playback
                // starts at the third of the six.
                if (!list.isEmpty()) list.clear();
                list.addAll(radioActivity.radioList);
                radioActivity.playRadio();

                break;
            }

            case 23: {
                ChannelListAdapter categoryAdapter = ((ChannelListAdapter)owner);
                // Stores the clicked item's id in the adapter's columnWidth field, then redraws
                // every row so each can compare itself with the new value.
                categoryAdapter.columnWidth = ((RadioItem)((ArrayList)categoryAdapter.items).get(((RadioButtonHolder)payload).getItemPosition())).id;
                categoryAdapter.notifyDataSetChanged();
                break;
            }

            case 24: {
                List list = (List)((MediaListAdapter)owner).items;
                // Rows whose category id is "0" do nothing here: no episodes reload and the
                // highlight does not move.
                if (!((ItemCategory)list.get(((SeasonHolder)payload).getItemPosition())).id.equals("0")){
                    SeriesEpisodeSelectListener episodeSelectListener = ((SeriesEpisodeSelectListener)((MediaListAdapter)owner).listener);
                    ItemCategory category = ((ItemCategory)list.get(((SeasonHolder)payload).getItemPosition()));
                    int position = ((SeasonHolder)payload).getItemPosition();
                    DetailsSeriesActivity activity = episodeSelectListener.activity;
                    // categoryId comes from the activity's allItems at the adapter position, so
                    // allItems and the adapter list must align. It must be set before
                    // updateEpisodes, which runs right after.
                    activity.categoryId = ((ItemCategory)activity.allItems.get(position)).id;
                    activity.updateEpisodes();
                    ((MediaListAdapter)owner).index = ((SeasonHolder)payload).getItemPosition();
                    ((MediaListAdapter)owner).notifyDataSetChanged();
                }

                break;
            }

            case 25: {
                ActivityListCallback onItemClickListener = ((ActivityListCallback)((SimpleListAdapter)owner).listener);
                // Routes the user to a sign-in or content screen by comparing the option's title
                // with localized strings. A title that matches none of them does nothing.
                ItemLoginOption item = ((ItemLoginOption)((ArrayList)((SimpleListAdapter)owner).items).get(((PlayerOptionHolder)payload).getItemPosition()));
                int position = ((PlayerOptionHolder)payload).getItemPosition();

                SelectPlayerActivity activity = (SelectPlayerActivity) onItemClickListener.activity;
                ArrayList list = (ArrayList) onItemClickListener.list;
                String title = ((ItemLoginOption) list.get(position)).title;
                if (title != null) {
                    // Every sign-in route starts its screen with FLAG_ACTIVITY_CLEAR_TOP and
                    // finishes this chooser, so back does not return here. The "from" extra tells
                    // the shared SignInActivity whether "xtream" or "stream" was chosen; other
                    // screens receive "".
                    if (title.equals(activity.getString(R.string.login_with_xtream_codes))) {
                        Intent intent = new Intent(activity, SignInActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("from", "xtream");
                        activity.startActivity(intent);
                        activity.finish();
                    } else if (title.equals(activity.getString(R.string._1_stream))) {
                        Intent intent = new Intent(activity, SignInActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("from", "stream");
                        activity.startActivity(intent);
                        activity.finish();
                    } else if (title.equals(activity.getString(R.string.m3u_playlist))) {
                        Intent intent = new Intent(activity, AddPlaylistActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("from", "");
                        activity.startActivity(intent);
                        activity.finish();
                    } else if (title.equals(activity.getString(R.string.login_with_device_id))) {
                        Intent intent = new Intent(activity, SignInDeviceActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("from", "");
                        activity.startActivity(intent);
                        activity.finish();
                    } else if (title.equals(activity.getString(R.string.play_single_stream))) {
                        Intent intent = new Intent(activity, AddSingleURLActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("from", "");
                        activity.startActivity(intent);
                        activity.finish();
                    } else if (title.equals(activity.getString(R.string.list_users))) {
                        Intent intent = new Intent(activity, UsersListActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("from", "");
                        activity.startActivity(intent);
                        activity.finish();
                    } else if (title.equals(activity.getString(R.string._downloads))) {
                        // Downloads is the only option that keeps the chooser open: no flag and no
                        // finish, so back returns to the list.
                        activity.startActivity(new Intent(activity, DownloadActivity.class));
                    } else if (title.equals(activity.getString(R.string._local_storage))) {
                        new StorageHelper(activity);
                        // Stores login_type "videos" in the named private preferences file before
                        // opening local storage; apply() makes the value readable immediately even
                        // though the disk write is deferred.
                        SharedPreferences.Editor editor = activity.getSharedPreferences("APPLICATION_ID_sp_streambox5", Context.MODE_PRIVATE).edit();
                        editor.putString("login_type", "videos");
                        editor.apply();
                        Intent intent = new Intent(activity, LocalStorageActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("from", "");
                        activity.startActivity(intent);
                        activity.finish();
                    } else if (title.equals(activity.getString(R.string.login_with_activation_code))) {
                        Intent intent = new Intent(activity, SignInCodeActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("from", "");
                        activity.startActivity(intent);
                        activity.finish();
                    }
                }

                break;
            }

            case 26: {
                SeriesClickListener onClickListener = ((SeriesClickListener)((MovieCardAdapter)owner).mCallback);
                ItemSeries channel = ((ItemSeries)((MovieCardAdapter)owner).channelCon.get(((SeriesRowHolder)payload).getItemPosition()));
                // The series row listener receives only the position and resolves the series
                // itself.
                onClickListener.onItemClick(((SeriesRowHolder)payload).getItemPosition());

                break;
            }

            case 27: {
                // In this branch the adapter's items field holds the selection callback and its
                // context field holds the DNS list.
                callback.ItemCallback adapter = (callback.ItemCallback)((MediaListAdapter)owner).items;
                ItemDns dns = ((ItemDns)((ArrayList)((MediaListAdapter)owner).context).get(((DnsHolder)payload).getItemPosition()));
                int position = ((DnsHolder)payload).getItemPosition();

                // The sign-in screen is taken from the clicked view's context, so the row must be
                // inflated with that activity as its context for the cast to succeed.
                SignInActivity activity = (SignInActivity) v.getContext();
                // the custom entry field is only reset when it was hidden and the first entry is chosen
                if (activity.ll_url.getVisibility() == View.GONE && position == 0) {
                    activity.mUrlEditTextView.setText("");
                }
                // Any server pick hides the custom-URL row, whether or not it was visible.
                activity.ll_url.setVisibility(View.GONE);
                MediaListAdapter dnsAdapter = activity.mediaListAdapter;
                // Sets the adapter's tvBoxFlag and moves its index to the picked row, then redraws
                // every row so only that one is marked.
                dnsAdapter.tvBoxFlag = Boolean.TRUE;
                dnsAdapter.index = position;
                dnsAdapter.notifyDataSetChanged();
                // The screen's callback fills the URL field with the chosen server.
                adapter.onSelected(dns.url);
                break;
            }

            case 28: {
                List list = (List)((MediaListAdapter)owner).items;
                // As with seasons, category rows whose id is "0" are ignored and the highlight
                // stays put.
                if (!((ItemCategory)list.get(((CatchUpCategoryHolder)payload).getItemPosition())).id.equals("0")){
                    CatchUpEpgHolder catchUpEpgHolder = (CatchUpEpgHolder)((MediaListAdapter)owner).listener;
                    ItemCategory category = ((ItemCategory)list.get(((CatchUpCategoryHolder)payload).getItemPosition()));
                    int position = ((CatchUpCategoryHolder)payload).getItemPosition();
                    CatchUpEpgActivity activity = catchUpEpgHolder.activity;
                    // The category is read from the activity's categoryList at the adapter
                    // position, so that list must match the adapter's order.
                    ItemCategory selected = (ItemCategory) activity.categoryList.get(position);
                    // Opens a dialog for the chosen category; the row highlight is updated right
                    // after the dialog is shown.
                    CatchUpDialog catchUpMovieFragment = new CatchUpDialog(activity, selected);
                    catchUpMovieFragment.show();
                    ((MediaListAdapter)owner).index = ((CatchUpCategoryHolder)payload).getItemPosition();
                    ((MediaListAdapter)owner).notifyDataSetChanged();
                }

                break;
            }

            default: {
                // Reached for every unmatched actionId and shows a full-screen preview of a
                // gallery image. It does nothing if the screen is finishing or the path is empty.
                ActivityCallback onItemClickListener = ((ActivityCallback)((SimpleListAdapter)owner).listener);
                int position = ((ImageHolder)payload).getItemPosition();

                GalleryActivity activity = (GalleryActivity) onItemClickListener.activity;
                String path = ((ItemImage) activity.imageList.get(position)).path;
                if (!activity.isFinishing() && !path.isEmpty()) {
                    // Each preview creates a new Dialog and stores it in the static
                    // DialogUtils.wallpaperDialog, replacing any previous reference.
                    if (DialogUtils.wallpaperDialog != null) {
                        DialogUtils.wallpaperDialog = null;
                    }
                    DialogUtils.wallpaperDialog = new Dialog(activity);
                    DialogUtils.wallpaperDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    DialogUtils.wallpaperDialog.setContentView(R.layout.dialog_wallpaper);
                    ImageHelperView imageView = (ImageHelperView) DialogUtils.wallpaperDialog.findViewById(R.id.iv_wallpaper);
                    ProgressBar progressBar = (ProgressBar) DialogUtils.wallpaperDialog.findViewById(R.id.pb);
                    // The path is appended to a fixed base URL with no separator, so it must start
                    // with "/"; a path "/abc.jpg" gives base + "/abc.jpg". The progress bar is
                    // passed to the load callback.
                    ImageLoader.get().load("https://image.tmdb.org/t/p/original".concat(path)).into(imageView, new ProgressCallback(progressBar, 1));
                    // The back icon and the dialog's root layout each get a click listener, codes
                    // 25 and 26, so tapping either can act on the preview.
                    DialogUtils.wallpaperDialog.findViewById(R.id.iv_back_wallpaper).setOnClickListener(new DialogClickListener(25));
                    DialogUtils.wallpaperDialog.findViewById(R.id.rl_root_dialog).setOnClickListener(new DialogClickListener(26));
                    AppHelper.setWindowBackground(DialogUtils.wallpaperDialog, android.R.color.transparent);
                    // The animation style is set on the window attributes before show() so the
                    // entry animation uses it.
                    DialogUtils.wallpaperDialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnimation;
                    DialogUtils.wallpaperDialog.show();
                    Window window = DialogUtils.wallpaperDialog.getWindow();
                    if (window != null) {
                        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so after showing, the dialog
                        // window fills the full screen width and height.
                        window.setLayout(-1, -1);
                    }
                }
            }
        }
    }
}
