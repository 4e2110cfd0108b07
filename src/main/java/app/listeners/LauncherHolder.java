/*
 * Only holds the launcher activity reference given at construction.
 */
package app.listeners;

import house.play.activity.LauncherActivity;

public final class LauncherHolder {
    public final LauncherActivity activity;

    public LauncherHolder(LauncherActivity launcherActivity) {
        this.activity = launcherActivity;
    }
}
