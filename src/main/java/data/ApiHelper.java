/*
 * Turns a method name and four free arguments into panel request parameters, and adds this app's
 * package name. getApiRequest and the RequestBuilder subclass only forward to buildRequest, so
 * every name gives identical requests.
 */
package data;

import android.content.Context;

import network.ApiParams;

/** Builds panel requests (activation code, device users, trial, posters) for this app. */
public class ApiHelper {

    public final Context context;

    public ApiHelper(Context context) {
        this.context = context;
    }

    /**
     * A panel request: method_name plus four arguments whose meaning depends on the method (for
     * example the user name of get_trial, the device id of get_device_user, the code of
     * get_activation_code).
     */
    public ApiParams buildRequest(String method, String userName, String password, String dns, String id) {
        // Arguments go in key, value order as six pairs, so build("get_poster", "sports_ui", "",
        // "", "") sends method_name get_poster, user_name sports_ui, and an empty password, dns
        // and id.
        return new ApiParams("method_name", method, "package_name", context.getPackageName(),
                "user_name", userName, "user_password", password, "dns", dns, "id", id);
    }

    /** Same request as buildRequest. */
    public ApiParams getApiRequest(String method, String userName, String password, String dns, String id) {
        return buildRequest(method, userName, password, dns, id);
    }
}
