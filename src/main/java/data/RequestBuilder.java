/*
 * Builds the same panel requests as ApiHelper. build only forwards its five arguments to
 * buildRequest, so both names yield identical parameters.
 */
package data;

import android.content.Context;

import network.ApiParams;

/** The panel request builder under the name the home screens use. */
public final class RequestBuilder extends ApiHelper {

    public RequestBuilder(Context context) {
        super(context);
    }

    /** Same request as buildRequest, e.g. build("get_poster", "sports_ui", "", "", ""). */
    public ApiParams build(String method, String userName, String password, String dns, String id) {
        return buildRequest(method, userName, password, dns, id);
    }
}
