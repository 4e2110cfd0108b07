package util;

import utils.AppUtils;

/** A form field's error text (AppUtils.formatError) under the name the activation screen uses. */
public final class AppUtil {

    private AppUtil() {
    }

    public static CharSequence toErrorText(String message) {
        return AppUtils.formatError(message);
    }
}
