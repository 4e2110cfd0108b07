/*
 * Every call except panel ends in answer, which turns AppUtils.fetch's empty result into an
 * IOException, so those callers get real text or an exception. Xtream calls build their address
 * with playerApi from the server stored in PrefsHelper, read again on every call. login takes the
 * server from the caller instead. panel posts to AppUtils.PANEL_BASE and unwraps the first row.
 */
package network;

import android.content.Context;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.RequestBody;
import org.json.JSONObject;
import prefs.PrefsHelper;
import utils.AppUtils;

/**
 * Server calls of the background tasks, over AppUtils.fetch. Xtream requests go to
 * {@code <server>/player_api.php} with username, password and action (plus at most one key such
 * as category_id). An unreachable server or an error status throws.
 */
public final class ApiClient {

    private ApiClient() {
    }

    /** The answer of a GET of url. */
    public static String get(String url) throws IOException {
        // An empty form body is passed as the request body.
        return answer(AppUtils.fetch(url, new FormBody.Builder().build()), url);
    }

    /** The player API address of a server typed as {@code http://host:port} (with or without a slash). */
    public static String playerApi(String server) {
        String base = server.trim();
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + "/player_api.php";
    }

    /** Sends an Xtream action (and key=value unless key is empty) to the signed-in server. */
    public static String xtream(Context context, String action, String key, String value) throws IOException {
        PrefsHelper settings = new PrefsHelper(context);
        // Username and password come from stored preferences, so this variant depends on a login
        // having been saved.
        return xtream(context, AppUtils.buildRequest(action, key, value, settings.getUsername(), settings.getPassword()));
    }

    /** Sends an Xtream action without further keys. */
    public static String xtream(Context context, String action) throws IOException {
        return xtream(context, action, "", "");
    }

    /** Sends a prepared request to the signed-in server's player API. */
    public static String xtream(Context context, RequestBody request) throws IOException {
        String url = playerApi(new PrefsHelper(context).getServerUrl());
        return answer(AppUtils.fetch(url, request), url);
    }

    /** The answer of a login request to a server typed as http://host:port. */
    public static String login(String server, RequestBody credentials) throws IOException {
        String url = playerApi(server);
        return answer(AppUtils.fetch(url, credentials), url);
    }

    /** The first row of the panel's answer {"NEMOSOFTS_APP":[{"success":..,"MSG":..}, ...]}. */
    public static JSONObject panel(ApiParams params) throws Exception {
        // panel skips answer, so an empty reply fails at JSON parsing. A missing NEMOSOFTS_APP key
        // or an empty array also throws a JSONException to the caller.
        return new JSONObject(AppUtils.fetch(AppUtils.PANEL_BASE, params)).getJSONArray("NEMOSOFTS_APP").getJSONObject(0);
    }

    /** AppUtils.fetch gives "" for an unreachable server or an error status. */
    private static String answer(String text, String url) throws IOException {
        if (text.isEmpty()) {
            throw new IOException("No answer from " + url);
        }
        return text;
    }
}
