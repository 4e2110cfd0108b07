package theme;

import android.app.Activity;
import android.content.Context;

import helper.ActivityHelper;

/**
 * The screen set-up of ActivityHelper under the name the sign-in and Christmas screens use,
 * with the names those screens call.
 */
public class ThemeHelper extends ActivityHelper {

    private ThemeHelper() {
    }

    public static void applyFullScreen(Activity activity) {
        setupWindow(activity);
    }

    public static void prepareWindow(Activity activity) {
        setupWindow(activity);
    }

    public static void prepareScreen(Activity activity) {
        applyStatusBar(activity);
    }

    public static void prepareLayout(Activity activity) {
        applyNavigationBar(activity);
    }

    public static void applyKeyboardMode(Activity activity) {
        setupInput(activity);
    }

    public static int getBackground(Context context) {
        return getBackgroundRes(context);
    }
}
