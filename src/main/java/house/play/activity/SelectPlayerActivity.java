/*
 * Builds a landscape, two-column grid of login and content choices once in onCreate, from flags in
 * a private preferences file and from whether the device is a TV box. The order of the add calls
 * is the display order. The six login entries come first, each gated by a preference flag. Users
 * and downloads follow unconditionally, then local storage when its flag allows it. The finished
 * list goes to OptionAdapter, and the OptionListener is handed that same list instance. Back and
 * Home key presses are consumed in onKeyDown rather than passed on.
 */
package house.play.activity;

import helper.ActivityHelper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.mediarouter.app.c_2;
import androidx.nemosofts.LayoutActivity;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import helper.AppHelper;

import androidx.recyclerview.widget.DefaultItemAnimator;

import app.listeners.InsetsListener;
import listeners.OptionListener;

import adapter.OptionAdapter;

import house.play.R;

import java.util.ArrayList;

import dialogs.DialogHelper;

import model.PlayerOption;

import app.prefs.PlayerVarsBuilder;

import compat.ViewCompatHelper;

public class SelectPlayerActivity extends LayoutActivity {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final int D() {
        return R.layout.activity_select_player;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Landscape is forced for this screen whatever the device rotation is.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        // Edge-to-edge drawing lets content extend behind the system bars, so an insets listener
        // is attached to the root background view next.
        EdgeToEdge.enable(this);
        View v = (findViewById(R.id.theme_bg));
        ViewCompatHelper.setInsetsListener(v, new InsetsListener(12));

        ActivityHelper.initWindow(this);
        ActivityHelper.initDecor(this);
        ActivityHelper.initBars(this);

        (findViewById(R.id.theme_bg)).setBackgroundResource(ActivityHelper.getBackgroundRes(this));
        (findViewById(R.id.tv_terms)).setOnClickListener(new c_2(this, 16));

        // The TV-box result is read once and used twice: it hides the local storage entry and
        // gives the grid initial focus.
        Boolean isTvBox = DeviceUtils.isTvBox(this);

        PlayerVarsBuilder pvb = new PlayerVarsBuilder(this);

        SharedPreferences sharedPreferences = this.getSharedPreferences("APPLICATION_ID_sp_streambox5", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        RecyclerView recyclerViewOptionsList = findViewById(R.id.rv_list);
        // Two columns are set in the constructor and again by setSpanCount, so entries fill row by
        // row in pairs. For example, with every flag on and not a TV box there are 6 + 2 + 1 = 9
        // entries, giving five rows with one entry in the last.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanCount(2);
        recyclerViewOptionsList.setLayoutManager(gridLayoutManager);
        recyclerViewOptionsList.setItemAnimator(new DefaultItemAnimator());

        ArrayList playerOptionList = new ArrayList<>();
        // Each login option is added only when the prefEquals check on its preference key passes. All
        // six keys are read from the same preferences file.
        if (AppHelper.prefEquals(sharedPreferences, "select_xui", true, Boolean.TRUE)) {
            // The third PlayerOption argument is false for each login entry and true for users,
            // downloads and local storage.
            playerOptionList.add(new PlayerOption(R.drawable.ic_folder_connection, getString(R.string.login_with_xtream_codes), false));
        }
        if (AppHelper.prefEquals(sharedPreferences, "select_stream", true, Boolean.TRUE)) {
            playerOptionList.add(new PlayerOption(R.drawable.ic_mist_line, getString(R.string._1_stream), false));
        }
        if (AppHelper.prefEquals(sharedPreferences, "select_playlist", true, Boolean.TRUE)) {
            playerOptionList.add(new PlayerOption(R.drawable.ic_play_list, getString(R.string.m3u_playlist), false));
        }
        if (AppHelper.prefEquals(sharedPreferences, "select_device_id", true, Boolean.TRUE)) {
            playerOptionList.add(new PlayerOption(R.drawable.ic_devices, getString(R.string.login_with_device_id), false));
        }
        if (AppHelper.prefEquals(sharedPreferences, "select_activation_code", true, Boolean.TRUE)) {
            playerOptionList.add(new PlayerOption(R.drawable.ic_unlock, getString(R.string.login_with_activation_code), false));
        }
        if (AppHelper.prefEquals(sharedPreferences, "select_single", true, Boolean.TRUE)) {
            playerOptionList.add(new PlayerOption(R.drawable.ic_movie, getString(R.string.play_single_stream), false));
        }

        // These two entries are added whatever the preferences say, so the grid holds at least two
        // items even when every login flag fails.
        playerOptionList.add(new PlayerOption(R.drawable.ic_user_octagon, getString(R.string.list_users), true));
        playerOptionList.add(new PlayerOption(R.drawable.iv_downloading, getString(R.string._downloads), true));

        // getBoolean defaults to true, so a missing "is_local_storage" key counts as enabled. The
        // entry still needs a device that is not a TV box.
        Boolean hasLocalStorage = true;
        if (hasLocalStorage.equals(sharedPreferences.getBoolean("is_local_storage", true)) && !isTvBox) {
            playerOptionList.add(new PlayerOption(R.drawable.ic_hard_drive, getString(R.string._local_storage), true));
        }

        // The adapter and its listener share the one list built above, so it must not be rebuilt
        // or reordered after this point.
        OptionAdapter optionAdapter = new OptionAdapter(playerOptionList, new OptionListener(2, this, playerOptionList), 3);
        recyclerViewOptionsList.setAdapter(optionAdapter);

        // On a TV box, focus is placed on the grid so D-pad navigation starts inside it.
        if (isTvBox) {
            recyclerViewOptionsList.requestFocus();
        }

        // Passing the activity as owner ties the back callback to this activity's lifecycle, so
        // the dispatcher removes it when the activity is destroyed.
        this.getOnBackPressedDispatcher().addCallback(
                this,
                new androidx.fragment.app.o0_2(this, 10));
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on this screen opens an exit confirmation instead of finishing. Returning true for
        // Back and Home stops the default handling, and every other key goes to the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            DialogHelper.confirmExit(this);
            return true;
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            ActivityHelper.handleHomeKey(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
