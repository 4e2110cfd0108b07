/*
 * Gathers every general setting from its views and from the screen's two limit fields into one
 * editor and applies it once. After a short delay, control goes back to the screen through
 * ActivityTask. The saving feedback comes first: the label is hidden and the spinner shown.
 */
package listeners;

import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import app.listeners.ActivityTask;

import house.play.R;
import house.play.activity.SettingGeneralActivity;

import storage.ContentCache;

/**
 * Save button of the general settings: the user agent, the four switches and the two limits go
 * to the keys the screen reads when it opens.
 */
public final class SettingGeneralSaveListener implements View.OnClickListener {
    public final SettingGeneralActivity activity;
    /**
     * These views are captured at construction and read only when save is pressed, so they hold
     * whatever the user has entered by then.
     */
    public final EditText agentInput;
    public final CheckBox autoplayBox;
    public final CheckBox catReverseBox;
    public final CheckBox splashAudioBox;
    public final CheckBox autoStartBox;

    public SettingGeneralSaveListener(SettingGeneralActivity activity, EditText agentInput, CheckBox autoplayBox,
                                      CheckBox catReverseBox, CheckBox splashAudioBox, CheckBox autoStartBox) {
        this.activity = activity;
        this.agentInput = agentInput;
        this.autoplayBox = autoplayBox;
        this.catReverseBox = catReverseBox;
        this.splashAudioBox = splashAudioBox;
        this.autoStartBox = autoStartBox;
    }

    @Override
    public void onClick(View view) {
        activity.findViewById(R.id.tv_save).setVisibility(View.GONE);
        activity.findViewById(R.id.pb_save).setVisibility(View.VISIBLE);
        SharedPreferences.Editor editor = activity.settings.editor;
        // An empty agent means the player's own.
        editor.putString("user_agent", agentInput.getText().toString().trim());
        editor.putBoolean("is_autoplay_epg", autoplayBox.isChecked());
        // Uses the ContentCache constant instead of a literal, so writer and reader share one key.
        editor.putBoolean(ContentCache.KEY_CAT_REVERSE, catReverseBox.isChecked());
        editor.putBoolean("splash_audio", splashAudioBox.isChecked());
        editor.putBoolean("auto_start", autoStartBox.isChecked());
        // The limits come from the screen's fields, which the limit dialogs change: picking 50 for
        // movies stores 50 here.
        editor.putInt("movie_limit", activity.movieLimit);
        editor.putInt("live_limit", activity.liveLimit);
        editor.apply();
        // ActivityTask 12 brings the label back and confirms, 500 ms later.
        new Handler().postDelayed(new ActivityTask(activity, 12), 500L);
    }
}
