/*
 * Handles taps on two kinds of row, picked by mode. Mode 0 plays a single stream from a
 * MixedListAdapter row, and any other mode signs in with a saved user from a GenericAdapter row.
 * Both read the item at the holder's current binding position and check the network first, showing
 * only a toast when offline.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.NetworkUtils;
import androidx.recyclerview.widget.RecyclerView;

import house.play.R;
import house.play.activity.ExoPlayerActivity;
import house.play.activity.SignInDeviceActivity;
import house.play.activity.SingleStreamActivity;
import app.handlers.LoginCallback;
import app.listeners.ActivityCallback;
import models.Playlist;
import app.model.UserLogin;
import session.SessionManager;
import app.task.LoginTask;
import utils.AppUtils;

import java.util.List;

public final class ItemClickListener implements View.OnClickListener {

    public final int mode;
    public final RecyclerView.Adapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final int position;

    public ItemClickListener(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        switch (mode) {
            case 0:
                MixedListAdapter mixedListAdapter = (MixedListAdapter) adapter;
                SingleStreamViewHolder streamViewHolder = (SingleStreamViewHolder) holder;
                ActivityCallback mixedListener = (ActivityCallback) mixedListAdapter.extra;

                // The click must arrive while the holder is bound, because an unbound holder
                // returns -1, which is not a valid list index.
                Playlist item = (Playlist) ((List) mixedListAdapter.data).get(streamViewHolder.getBindingAdapterPosition());

                SingleStreamActivity streamActivity = (SingleStreamActivity) mixedListener.activity;
                if (!NetworkUtils.isConnected(streamActivity)) {
                    Toasty.makeText(streamActivity, streamActivity.getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
                } else {
                    // The mode is saved as login_type 'single_stream'. apply updates the in-memory
                    // values at once and writes to disk in the background, and this happens before
                    // the player is started.
                    new SessionManager(streamActivity);
                    SharedPreferences.Editor editor = streamActivity.getSharedPreferences("APPLICATION_ID_sp_streambox5", Context.MODE_PRIVATE)
                            .edit();
                    editor.putString("login_type", "single_stream");
                    editor.apply();
                    // ExoPlayerActivity is opened with player_type 'single' and the stream's name
                    // and URL as extras.
                    Intent intent = new Intent(streamActivity, ExoPlayerActivity.class);
                    intent.putExtra("player_type", "single");
                    // Name and URL are those of the row's item where the list shows it now.
                    intent.putExtra("video_name", item.name);
                    intent.putExtra("video_url", item.url);
                    streamActivity.startActivity(intent);
                }
                break;

            default:
                GenericAdapter usernameAdapter = (GenericAdapter) adapter;
                UserNameViewHolder usernameViewHolder = (UserNameViewHolder) holder;
                ActivityCallback mListener = (ActivityCallback) usernameAdapter.listener;

                // As in mode 0, the user is taken from the holder's binding position at click
                // time, so the holder must still be bound.
                UserLogin user = (UserLogin) usernameAdapter.items.get(usernameViewHolder.getBindingAdapterPosition());

                SignInDeviceActivity signInDeviceActivity = (SignInDeviceActivity) mListener.activity;
                // The credentials are those of the row's user where the list shows it now.
                UserLogin loginModel = user;

                if (!NetworkUtils.isConnected(signInDeviceActivity)) {
                    Toast.makeText(signInDeviceActivity, signInDeviceActivity.getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT).show();
                } else {
                    // The login runs as a LoginTask against the user's URL, with the username and
                    // password passed through AppUtils.encodeCredentials. A LoginCallback with
                    // code 5 gets the result along with the activity and the user.
                    new LoginTask(new LoginCallback(5, signInDeviceActivity, loginModel),
                            loginModel.url, AppUtils.encodeCredentials(loginModel.username, loginModel.password)
                    ).execute();
                }
                break;
        }
    }
}
