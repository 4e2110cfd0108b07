/*
 * Builds a numeric PIN dialog that compares the typed text with the PIN stored in the app
 * preferences, then runs an accept action or a reject action. The generic showRestrictedDialog
 * turns a listener that is both DialogCallback and DialogListener into those two actions. getPin,
 * setPin and the dialog share one preferences file and one key, so a PIN saved by setPin is the
 * one checked next. The exit dialog does not depend on any of this.
 */
package dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.InputType;
import android.widget.EditText;
import android.widget.Toast;

import house.play.R;
import prefs.PrefsHelper;

/** The parental-control PIN dialog and the exit dialog. */
public final class DialogUtils {

    /** The key of the parental-control PIN in the app's preferences (default "0000"). */
    public static final String PIN_KEY = "parental_pin";

    private DialogUtils() {
    }

    /**
     * Asks for the PIN before a restricted category opens: the right PIN calls onReload, a wrong
     * one onRetry, and cancel leaves the screen as it is.
     */
    public static <L extends DialogCallback & DialogListener> void showRestrictedDialog(Context context, int position, L listener) {
        // The bound on L lets one object supply both method references: onReload for a match and
        // onRetry for a mismatch.
        showPinDialog(context, listener::onReload, listener::onRetry);
    }

    /** The PIN dialog: onAccepted runs for the stored PIN, onRejected (may be null) for any other. */
    public static void showPinDialog(Context context, Runnable onAccepted, Runnable onRejected) {
        EditText input = pinField(context);
        new AlertDialog.Builder(context)
                .setTitle(R.string.parental_control)
                .setView(input)
                .setPositiveButton(R.string.dialog_ok, (dialog, which) -> {
                    // The comparison is exact text, so leading zeros count: "000" fails against
                    // "0000". The default "0000" matches only while no PIN has been saved.
                    if (input.getText().toString().equals(getPin(context))) {
                        onAccepted.run();
                    } else {
                        Toast.makeText(context, "Wrong PIN", Toast.LENGTH_SHORT).show();
                        // A null action skips the retry, so only the toast shows.
                        if (onRejected != null) {
                            onRejected.run();
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /** A numeric, hidden PIN field. */
    public static EditText pinField(Context context) {
        EditText input = new EditText(context);
        // Opens a number keyboard and masks the typed digits.
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        input.setHint("PIN");
        return input;
    }

    public static String getPin(Context context) {
        // "0000" applies until setPin saves another value under the same key.
        return prefs(context).getString(PIN_KEY, "0000");
    }

    public static void setPin(Context context, String pin) {
        prefs(context).edit().putString(PIN_KEY, pin).apply();
    }

    /** Asks before leaving the app; yes closes every screen of the task. */
    public static void showExitDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.exit)
                .setMessage(R.string.exit_sub)
                .setPositiveButton(R.string.dialog_yes, (dialog, which) -> activity.finishAffinity())
                .setNegativeButton(R.string.dialog_no, null)
                .show();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PrefsHelper.PREFS_NAME, Context.MODE_PRIVATE);
    }
}
