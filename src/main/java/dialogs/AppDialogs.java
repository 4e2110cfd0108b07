/*
 * Holds the start screen's notice dialog in one static field, so click listeners can dismiss it
 * without holding a reference.
 */
package dialogs;

import android.app.Dialog;

/** The one notice dialog of the start screen (developer mode, VPN, maintenance, upgrade). */
public final class AppDialogs {

    public static Dialog dialog;

    private AppDialogs() {
    }
}
