/*
 * Holds the login answer in three final fields and builds the app's models from them on demand.
 * request posts the credentials through ApiClient.login and parses the JSON. session, token,
 * message and formats read the stored objects with opt lookups. A failed request still yields a
 * Login with empty objects, so every accessor returns empty strings and never throws.
 */
package network;

import okhttp3.RequestBody;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The answer of an Xtream login (player_api.php without action): status "1" when the server
 * accepted the user (user_info.auth 1), otherwise "0" (refused, unreachable or unreadable).
 */
public final class Login {

    public final String status;
    /** user_info and server_info of the answer; empty objects when it failed. */
    public final JSONObject user;
    public final JSONObject server;

    private Login(String status, JSONObject user, JSONObject server) {
        this.status = status;
        this.user = user;
        this.server = server;
    }

    /** Logs in at server (http://host:port) with the form body (username and password). */
    public static Login request(String server, RequestBody credentials) {
        try {
            // ApiClient.login throws on an empty answer, and a non-JSON body throws here. Both
            // land in the catch and give status "0".
            JSONObject answer = new JSONObject(ApiClient.login(server, credentials));
            // user_info is required, so a missing one throws into the catch. server_info is
            // optional and replaced by an empty object.
            JSONObject user = answer.getJSONObject("user_info");
            JSONObject info = answer.optJSONObject("server_info");
            // optInt gives 0 for a missing or non-numeric auth, so only an explicit 1 counts as
            // accepted.
            return new Login(user.optInt("auth") == 1 ? "1" : "0", user, info == null ? new JSONObject() : info);
        } catch (Exception e) {
            return new Login("0", new JSONObject(), new JSONObject());
        }
    }

    /** user_info as the app's account model. */
    public item.UserSession session() {
        // Every field uses optString, so absent keys become "". The message and formats are read
        // from the same user_info.
        return new item.UserSession(user.optString("username"), user.optString("password"), message(),
                user.optString("auth"), user.optString("status"), user.optString("exp_date"),
                user.optString("is_trial"), user.optString("active_cons"), user.optString("created_at"),
                user.optString("max_connections"), formats());
    }

    /** server_info as the app's server model. */
    public item.AuthToken token() {
        return new item.AuthToken(server.optString("url"), server.optString("port"), server.optString("https_port"),
                server.optString("server_protocol"), server.optString("rtmp_port"), server.optString("timezone"),
                server.optString("timestamp_now"), server.optString("time_now"));
    }

    /** The server's message to the user ("" when none). */
    public String message() {
        return user.optString("message");
    }

    /** allowed_output_formats joined by commas, e.g. "m3u8,ts" ("" when none). */
    public String formats() {
        JSONArray formats = user.optJSONArray("allowed_output_formats");
        StringBuilder joined = new StringBuilder();
        // A missing array gives "". The comma goes only before the second and later items, so
        // ["m3u8","ts"] becomes "m3u8,ts".
        for (int i = 0; formats != null && i < formats.length(); i++) {
            joined.append(i == 0 ? "" : ",").append(formats.optString(i));
        }
        return joined.toString();
    }
}
