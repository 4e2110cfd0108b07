/*
 * Adapts the ScreenSelectListener interface to a MultiCallback built from the same activity and
 * mode; both events pass through unchanged.
 */
package app.listeners;

import app.interfaces.ScreenSelectListener;
import house.play.activity.SettingMultiScreenActivity;

/** The multi-screen settings' layout picker: a pick is saved, a cancel restores the label. */
public final class ScreenTarget implements ScreenSelectListener {

    /**
     * Created once per target, so every event goes to the same MultiCallback.
     */
    private final MultiCallback callback;

    public ScreenTarget(SettingMultiScreenActivity activity, int mode) {
        this.callback = new MultiCallback(activity, mode);
    }

    @Override
    public void onScreenSelected(int screen) {
        callback.onScreenSelected(screen);
    }

    @Override
    public void onCancel() {
        callback.onCancel();
    }
}
