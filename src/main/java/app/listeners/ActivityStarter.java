/*
 * Starts an Intent that is already built, from the given context, so the start can be passed on as
 * a Runnable. The intent is started exactly as built, so any flags it needs must already be set on
 * it.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;

/** Starts a prepared screen, e.g. once a restricted channel's PIN was entered. */
public final class ActivityStarter implements Runnable {

    public final int mode;
    public final Context context;
    public final Intent intent;

    public ActivityStarter(int mode, Context context, Intent intent) {
        this.mode = mode;
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void run() {
        context.startActivity(intent);
    }
}
