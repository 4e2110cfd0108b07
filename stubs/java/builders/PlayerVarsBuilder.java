// Stand-in for android-youtube-player's IFramePlayerOptions.Builder under the first commit's name
// builders.PlayerVarsBuilder: starts from the library's default player variables; put(value, name)
// sets one (e.g. put(0, "controls") hides the IFrame controls).
package builders;

import org.json.JSONException;
import org.json.JSONObject;

public final class PlayerVarsBuilder {

    /** The player variables (the builder's JSONObject). */
    public final JSONObject value = new JSONObject();
    private final int kind;

    public PlayerVarsBuilder(int kind) {
        // kind is stored but never read, so every builder gets the same defaults.
        this.kind = kind;
        put(0, "autoplay");
        put(0, "mute");
        put(1, "controls");
        put(1, "enablejsapi");
        put(0, "fs");
        putString("https://www.youtube.com", "origin");
        put(0, "rel");
        put(3, "iv_load_policy");
        put(0, "cc_load_policy");
    }

    public void put(int intValue, String name) {
        try {
            value.put(name, intValue);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Illegal JSON value " + name + ": " + intValue, e);
        }
    }

    private void putString(String stringValue, String name) {
        try {
            value.put(name, stringValue);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Illegal JSON value " + name + ": " + stringValue, e);
        }
    }
}
