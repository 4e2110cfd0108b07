/*
 * Saves the UI settings screen when clicked. It reads eight check boxes and the activity's blur
 * radius into preferences, marks the app for recreation and shimmer refresh, and then posts
 * ActivityTask mode 17 for 500 ms later. Values are written in five groups, each applied on its
 * own through the editor field of activity.settings.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;

import config.AppConfig;
import prefs.PrefsHelper;

import house.play.R;
import house.play.activity.SettingUIActivity;

public final class SettingsSaveListener implements View.OnClickListener {
    public final SettingUIActivity activity;
    public final CheckBox cardTitleBox;
    public final CheckBox downloadBox;
    public final CheckBox castBox;
    public final CheckBox shimmerHomeBox;
    public final CheckBox shimmerDetailsBox;
    public final CheckBox subtitleBox;
    public final CheckBox vrBox;
    public final CheckBox snowFallBox;

    /**
     * Boxes bind to fields by position: card title, download, cast, shimmer home, shimmer details,
     * subtitle, VR and snow fall. Passing them in another order saves each value under the wrong
     * key.
     */
    public SettingsSaveListener(SettingUIActivity settingUIActivity, CheckBox checkBox, CheckBox checkBox2, CheckBox checkBox3, CheckBox checkBox4, CheckBox checkBox5,
        CheckBox checkBox6, CheckBox checkBox7, CheckBox checkBox8) {
        this.activity = settingUIActivity;
        this.cardTitleBox = checkBox;
        this.downloadBox = checkBox2;
        this.castBox = checkBox3;
        this.shimmerHomeBox = checkBox4;
        this.shimmerDetailsBox = checkBox5;
        this.subtitleBox = checkBox6;
        this.vrBox = checkBox7;
        this.snowFallBox = checkBox8;
    }

    @Override
    public final void onClick(final View view) {
        final SettingUIActivity activity = this.activity;
        // The save label is swapped for progress before any value is written.
        activity.findViewById(R.id.tv_save).setVisibility(View.GONE);
        activity.findViewById(R.id.pb_save).setVisibility(View.VISIBLE);
        final PrefsHelper settings = activity.settings;
        final boolean cardTitle = this.cardTitleBox.isChecked();
        final boolean download = this.downloadBox.isChecked();
        final boolean cast = this.castBox.isChecked();
        @SuppressWarnings("SpellCheckingInspection")
        final SharedPreferences.Editor editor = (SharedPreferences.Editor)settings.editor;
        editor.putBoolean("ui_card_title", cardTitle);
        editor.putBoolean("ui_download", download);
        editor.putBoolean("ui_cast", cast);
        // apply() writes asynchronously, but the groups are applied in this order, one after
        // another.
        editor.apply();
        final PrefsHelper shimmer = activity.settings;
        final boolean shimmerHome = this.shimmerHomeBox.isChecked();
        final boolean shimmerDetails = this.shimmerDetailsBox.isChecked();
        final SharedPreferences.Editor preference = (SharedPreferences.Editor)shimmer.editor;
        preference.putBoolean("shimmer_home", shimmerHome);
        preference.putBoolean("shimmer_details", shimmerDetails);
        preference.apply();
        final PrefsHelper uiPlayer = activity.settings;
        final boolean subtitle = this.subtitleBox.isChecked();
        final boolean virtualReality = this.vrBox.isChecked();
        final SharedPreferences.Editor ui =(SharedPreferences.Editor)uiPlayer.editor;
        ui.putBoolean("ui_player_subtitle", subtitle);
        ui.putBoolean("ui_player_vr", virtualReality);
        ui.apply();
        final PrefsHelper snowFall = activity.settings;
        final boolean enabled = this.snowFallBox.isChecked();
        @SuppressWarnings("SpellCheckingInspection")
        final SharedPreferences.Editor snow = (SharedPreferences.Editor)snowFall.editor;
        snow.putBoolean("switch_snow_fall", enabled);
        snow.apply();
        final PrefsHelper blur = activity.settings;
        // The radius comes from the activity field, not from a view, so it holds whatever value
        // the activity last stored there.
        final int blurRadius = activity.blurRadius;
        @SuppressWarnings("SpellCheckingInspection")
        final SharedPreferences.Editor preferences = (SharedPreferences.Editor)blur.editor;
        preferences.putInt("blur_radius", blurRadius);
        preferences.apply();
        // Every save sets all six flags to TRUE, even when no box changed.
        AppConfig.settingsChanged = AppConfig.isRecreate = AppConfig.isRecreateHome = AppConfig.recreateRequired =
                AppConfig.recreateRequested = AppConfig.refreshShimmers = Boolean.TRUE;
        // A click arrives on the main thread, so the Handler uses its looper. The 500 ms delay
        // keeps the progress bar shown before ActivityTask mode 17 runs.
        new Handler().postDelayed(new ActivityTask(activity, 17), 500L);
    }
}
