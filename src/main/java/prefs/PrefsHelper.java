/*
 * Reads and writes the single private preferences file named by PREFS_NAME: the lists' dates, the
 * signed-in account, the login type and display settings. Every instance opens the same file, so a
 * value written through one subclass is read back by all the others. Many methods are aliases that
 * forward to one implementation, so a change to a key or default there changes every alias too.
 * Each writer applies its own change at once.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import item.AuthToken;
import item.UserSession;

/**
 * The app's settings and signed-in account, kept in one SharedPreferences file. The other
 * settings classes (SharedPref, AppPrefs, SettingsStore, AppSettings, SessionManager, ...) are
 * this class under the names their screens use. sharedPreferences, preferences and prefs are the
 * same preferences; editor and prefsEditor the same editor (callers apply() after writing).
 */
public class PrefsHelper {

    /** The preferences file every screen reads. */
    public static final String PREFS_NAME = "APPLICATION_ID_sp_streambox5";

    /**
     * The five public fields hold only two objects: one SharedPreferences and one Editor, both
     * made in the constructor. Edits left pending on that shared editor are written by whichever
     * apply() comes next on this instance.
     */
    public final SharedPreferences sharedPreferences;
    public final SharedPreferences preferences;
    public final SharedPreferences prefs;
    public final SharedPreferences.Editor editor;
    public final SharedPreferences.Editor prefsEditor;

    public PrefsHelper(Context context) {
        // The file is opened by name, so Encrypter and ContentCache, which open PREFS_NAME the
        // same way, see the same data.
        sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        preferences = sharedPreferences;
        prefs = sharedPreferences;
        editor = sharedPreferences.edit();
        prefsEditor = editor;
    }

    /** A stored text value, "" when absent. */
    public String getString(String key) {
        // A missing key gives "" rather than null, so callers can test isEmpty() directly. A key
        // stored with a non-string type makes getString throw ClassCastException.
        return sharedPreferences.getString(key, "");
    }

    // ---- "last updated" dates of the cached live/movie/series lists ("date_tv", ...) ----

    /** The stored date of a list, "" when the list was never loaded. */
    public String getDate(String key) {
        return getString(key);
    }

    /** Stamps now as the list's last update. */
    public void setDate(String key) {
        // The pattern gives the day, the abbreviated month, the year and the 24-hour time. The
        // month name follows the device locale, so the text is meant for display, not for parsing.
        String now = new SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.getDefault()).format(new Date());
        // apply() writes to disk asynchronously, but a read in the same process right after it
        // already sees the new value.
        editor.putString(key, now).apply();
    }

    public void saveDate(String key) {
        setDate(key);
    }

    public void markAdded(String key) {
        setDate(key);
    }

    /** Forgets the list's date, so its home tile offers a download again. */
    public void removeDate(String key) {
        // After removal getDate returns "", because getString defaults to "".
        editor.remove(key).apply();
    }

    public void markRemoved(String key) {
        removeDate(key);
    }

    /**
     * Stamps the list's date as setDate does: the Ramadan home calls this where the other homes
     * call setDate, when a list has just been loaded.
     */
    public void clearDate(String key) {
        setDate(key);
    }

    /** A list came back empty: its date is dropped so it is loaded again. */
    public void setUpdate(String key) {
        removeDate(key);
    }

    // ---- the signed-in account ----

    /**
     * Makes a saved user the signed-in one. loginData is the user as the database returns it
     * (JSON with id, any_name, user_name, user_pass, user_url, user_type).
     */
    public void setLoginData(String loginData) {
        try {
            // Invalid JSON throws here, before anything is put, so the stored account stays as it
            // was. Fields missing from the JSON are stored as "" through optString.
            JSONObject user = new JSONObject(loginData);
            String url = user.optString("user_url");
            // islogged and login_type are left as they are. Only the user fields and the server
            // URL are replaced.
            editor.putString("user_id", user.optString("id"))
                    .putString("any_name", user.optString("any_name"))
                    .putString("user_name", user.optString("user_name"))
                    .putString("user_password", user.optString("user_pass"))
                    .putString("server_url", url.isEmpty() || url.endsWith("/") ? url : url + "/")
                    .putString("user_type", user.optString("user_type"))
                    .apply();
        } catch (Exception ignored) {
            // not a stored user: nothing changes
        }
    }

    /**
     * Stores the user_info and server_info of a login answer (shown by the profile screen). The
     * account's is_trial goes under account_is_trial: is_trial is the panel's boolean flag the
     * sign-in screen reads.
     */
    public void setUserInfo(UserSession session, AuthToken token) {
        // A null session or token throws NullPointerException before anything is written. A null
        // field value removes that key, so its later read gives "".
        editor.putString("message", session.message)
                .putString("status", session.status)
                .putString("exp_date", session.expDate)
                .putString("account_is_trial", session.isTrial)
                .putString("active_cons", session.activeCons)
                .putString("created_at", session.createdAt)
                .putString("max_connections", session.maxConnections)
                .putString("allowed_output_formats", session.allowedOutputFormats)
                .putString("server_protocol", token.serverProtocol)
                .putString("server_port", token.port)
                .putString("timezone", token.timezone)
                .apply();
    }

    public void setLoginDetails(UserSession session, AuthToken token) {
        setUserInfo(session, token);
    }

    public void saveSession(UserSession session, AuthToken token) {
        setUserInfo(session, token);
    }

    public void setAnyName(String name) {
        editor.putString("any_name", name).apply();
    }

    /** The name the user gave the account. */
    public String getProfileName() {
        return getString("any_name");
    }

    /** The saved user's database id ("" when nobody is signed in). */
    public String getUserId() {
        return getString("user_id");
    }

    public String getUserName() {
        return getString("user_name");
    }

    public String getUsername() {
        return getUserName();
    }

    public String getLoginName() {
        return getUserName();
    }

    public String getPassword() {
        return getString("user_password");
    }

    public String getLoginPass() {
        return getPassword();
    }

    /** The server address typed at sign-in, ending with "/". */
    public String getServerUrl() {
        return getString("server_url");
    }

    /** The server address followed by path ("" for the address alone). */
    public String getServerUrl(String path) {
        return getServerUrl() + path;
    }

    public String getServerURL(String path) {
        return getServerUrl(path);
    }

    /** A file of the server's API, e.g. getApiUrl("player_api.php"). */
    public String getApiUrl(String file) {
        return getServerUrl(file);
    }

    public boolean isLogged() {
        // Defaults to false. The only write to this key in this class is the false set by logout.
        return sharedPreferences.getBoolean("islogged", false);
    }

    /**
     * Signs the account out: no automatic sign-in, no login type, and the lists' dates go with
     * the account. Saved users stay in the database.
     */
    public void logout() {
        // Removing user_id makes getUserId return "", and removing the three list dates makes each
        // list load again. The name, password and server URL stay stored. "none" is also
        // getLoginType's default.
        editor.putBoolean("islogged", false)
                .putBoolean("autologin", false)
                .putString("login_type", "none")
                .remove("user_id")
                .remove("date_tv")
                .remove("date_movies")
                .remove("date_series")
                .apply();
    }

    public void setLogout() {
        logout();
    }

    public void clearSession() {
        logout();
    }

    // ---- what the user signed in with: one_ui, stream, playlist, single_stream, videos, none ----

    public String getLoginType() {
        // A fresh install and a signed-out account both read "none".
        return sharedPreferences.getString("login_type", "none");
    }

    public String getPlayerType() {
        return getLoginType();
    }

    public String getPlaylistType() {
        return getLoginType();
    }

    public void setLoginType(String type) {
        editor.putString("login_type", type).apply();
    }

    public void setPageType(String type) {
        setLoginType(type);
    }

    public void setSource(String type) {
        setLoginType(type);
    }

    // ---- settings ----

    /** Live stream format: 0 server default, 1 ts, 2 m3u8. */
    public void setLiveFormat(int format) {
        editor.putInt("live_format", format).apply();
    }

    /** The user agent typed in the general settings, "" for the player's own. */
    public String getUserAgent() {
        return getString("user_agent");
    }

    public boolean isDownloadEnabled() {
        // Like the other feature flags here, this defaults to on until the user changes it.
        return sharedPreferences.getBoolean("ui_download", true);
    }

    public boolean isRadioEnabled() {
        return sharedPreferences.getBoolean("is_radio", true);
    }

    /** Shimmer on the home tiles. */
    public boolean isShimmerEnabled() {
        return isShimmeringHome();
    }

    public boolean isShimmeringHome() {
        return sharedPreferences.getBoolean("shimmer_home", true);
    }

    public boolean isShimmeringDetails() {
        return sharedPreferences.getBoolean("shimmer_details", true);
    }

    public int getBlurRadius() {
        // Defaults to 10 when the user has never set it.
        return sharedPreferences.getInt("blur_radius", 10);
    }

    /** Times shown with the 24-hour clock. */
    public boolean is24HourFormat() {
        // Defaults to false, which means the 12-hour clock until the user switches.
        return sharedPreferences.getBoolean("time_format", false);
    }

    public boolean getTimeFormat() {
        return is24HourFormat();
    }
}
