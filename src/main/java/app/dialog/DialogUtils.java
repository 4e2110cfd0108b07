/*
 * Holds the one open wallpaper dialog in a static field that its click listeners read.
 */
package app.dialog;

import android.app.Dialog;

/** The gallery's full-screen wallpaper dialog (one at a time). */
public final class DialogUtils {

    public static Dialog wallpaperDialog;

    private DialogUtils() {
    }
}
