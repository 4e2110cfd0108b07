/*
 * Builds the settings grid once in onCreate, four columns wide, from fixed entries plus entries
 * that depend on the stored player type, a preference flag and whether the device is a TV box.
 * Entries are added in display order, and the same list goes to SettingAdapter and to an
 * OptionListener. onResume checks a static recreate request in AppConfig and recreates the
 * activity, which runs onCreate again and rebuilds the list against the current settings.
 */
package house.play.activity;

import helper.ActivityHelper;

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

import listeners.OptionListener;
import app.listeners.InsetsListener;

import config.AppConfig;

import house.play.R;

import java.util.ArrayList;

import storage.SettingsStore;

import model.SettingItem;

import adapter.SettingAdapter;

import compat.ViewCompatHelper;

public class SettingActivity extends LayoutActivity {

    public static final int DEFAULT_VALUE = 0;

    /**
     * The TV-box result is kept as a Boolean field and compared with equals(true), both to hide
     * the back icon and to give the grid initial focus.
     */
    public Boolean isTvBox;
    public SettingsStore settings;

    public RecyclerView recyclerView;

    @Override
    public final int D() {
        return R.layout.activity_setting;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        EdgeToEdge.enable(this);
        View v = (findViewById(R.id.theme_bg));
        ViewCompatHelper.setInsetsListener(v, new InsetsListener(14));

        ActivityHelper.initWindow(this);
        ActivityHelper.initDecor(this);
        ActivityHelper.initBars(this);

        (findViewById(R.id.theme_bg)).setBackgroundResource(ActivityHelper.getBackgroundRes(this));

        isTvBox = DeviceUtils.isTvBox(this);

        (findViewById(R.id.iv_back_page)).setOnClickListener(
                new c_2(this, 17));

        if (isTvBox.equals(true)) {
            (findViewById(R.id.iv_back_page)).setVisibility(View.GONE);
        }

        // Every conditional entry below reads the player type from this store again rather than
        // caching it.
        settings = new SettingsStore(this);
        recyclerView = findViewById(R.id.rv);
        // Four columns are set by the constructor and again by setSpanCount.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        gridLayoutManager.setSpanCount(4);
        recyclerView.setLayoutManager(gridLayoutManager);
        // With nested scrolling turned off, this grid does not pass scroll events to a scrolling
        // parent.
        recyclerView.setNestedScrollingEnabled(false);

        // Counting entries: twelve are unconditional. For type "stream" or "one_ui" on a phone
        // with the "is_oven" check passing, stream format, multiple screen, automation, profile,
        // post notification, VPN and feedback are added, giving 19 entries, or five rows of four.
        // For "single_stream" on a TV box with the check failing, only the 12 remain.
        ArrayList settingItemList = new ArrayList<>();

        settingItemList.add(new SettingItem(getResources().getString(R.string.general_setting), R.drawable.ic_player_setting));

        settingItemList.add(new SettingItem(getResources().getString(R.string.ui), R.drawable.ic_pencil_ruler));

        // Stream format, automation and profile need type "stream" or "one_ui". Multiple screen
        // also allows "playlist".
        if (settings.getPlayerType().equals("stream") || settings.getPlayerType().equals("one_ui")) {
            settingItemList.add(new SettingItem(getResources().getString(R.string.stream_format), R.drawable.ic_file_settings));
        }

        if (settings.getPlayerType().equals("stream") || settings.getPlayerType().equals("one_ui") || settings.getPlayerType().equals("playlist")) {
            settingItemList.add(new SettingItem(getResources().getString(R.string.multiple_screen), R.drawable.ic_grid_view));
        }

        settingItemList.add(new SettingItem(getResources().getString(R.string.clear_data), R.drawable.ic_clean_code));

        if (settings.getPlayerType().equals("stream") || settings.getPlayerType().equals("one_ui")) {
            settingItemList.add(new SettingItem(getResources().getString(R.string.automation), R.drawable.ic_engineering));
        }

        settingItemList.add(new SettingItem(getResources().getString(R.string.player_setting), R.drawable.ic_video_settings));

        settingItemList.add(new SettingItem(getResources().getString(R.string.time_format), R.drawable.ic_time));

        settingItemList.add(new SettingItem(getResources().getString(R.string.wifi_setting), R.drawable.ic_wifi));

        // Not offered on TV boxes
        if (!DeviceUtils.isTvBox(this)) {
            settingItemList.add(new SettingItem(getResources().getString(R.string.post_notification), R.drawable.ic_round_notification));
        }

        settingItemList.add(new SettingItem(getResources().getString(R.string.notifications), R.drawable.ic_round_notifications));

        settingItemList.add(new SettingItem(getResources().getString(R.string.parental_control), R.drawable.ic_player_lock));

        if (settings.getPlayerType().equals("stream") || settings.getPlayerType().equals("one_ui")) {
            settingItemList.add(new SettingItem(getResources().getString(R.string.profile), R.drawable.ic_profile));
        }

        // VPN appears only when the prefEquals check on "is_oven" passes. Here the third argument is
        // false, where the other screens pass true.
        if (AppHelper.prefEquals(settings.prefs, "is_oven", false, Boolean.TRUE)) {
            settingItemList.add(new SettingItem(getResources().getString(R.string.vpn), R.drawable.ic_vpn));
        }

        settingItemList.add(new SettingItem(getResources().getString(R.string.speed_test), R.drawable.ic_speed));

        // Feedback is shown for every player type except "single_stream".
        if (!settings.getPlayerType().equals("single_stream")) {
            settingItemList.add(new SettingItem(getResources().getString(R.string.feedback), R.drawable.ic_feedback));
        }

        settingItemList.add(new SettingItem(getResources().getString(R.string.privacy_policy), R.drawable.ic_shield_keyhole));
        settingItemList.add(new SettingItem(getResources().getString(R.string.terms_and_conditions), R.drawable.ic_todo));
        settingItemList.add(new SettingItem(getResources().getString(R.string.about), R.drawable.ic_information));

        // The listener is handed the same list the adapter shows, so entry positions depend on the
        // conditional adds above.
        SettingAdapter adapter = new SettingAdapter(
                this,
                settingItemList,
                new OptionListener(3, this, settingItemList)
        );
        recyclerView.setAdapter(adapter);

        // On a TV box, focus goes to the grid so the remote can move through the entries at once.
        if (isTvBox.equals(true)) {
            recyclerView.requestFocus();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes this screen and Home goes to ActivityHelper. Both return true to skip the
        // default key handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            ActivityHelper.handleHomeKey(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onResume() {
        // Boolean.TRUE.equals treats a null flag as false. The flag is cleared before recreate, so
        // the recreated instance's onResume does not recreate again, and recreateHandled records
        // that the request was served.
        if (Boolean.TRUE.equals(AppConfig.recreateRequested)) {
            AppConfig.recreateRequested = false;
            AppConfig.recreateHandled = true;
            recreate();
        }
        super.onResume();
    }
}
