/*
 * Builds the key and value pairs that ApiParams receives for a panel request.
 */
package app.helper;

import android.content.Context;

import network.ApiParams;

/** Builds the panel's report request. */
public final class RequestHelper {

    public final Context context;

    public RequestHelper(Context context) {
        this.context = context;
    }

    /** e.g. getRequest("post_report", subject, text, user, password). */
    public ApiParams getRequest(String method, String subject, String message, String userName, String password) {
        // Keys and values alternate. The subject goes under "quality", and the package name is
        // added from the context on every call.
        return new ApiParams("method_name", method, "package_name", context.getPackageName(),
                "quality", subject, "report", message, "user_name", userName, "user_password", password);
    }
}
