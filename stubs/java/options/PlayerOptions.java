// Stand-in for android-youtube-player's IFramePlayerOptions under the first commit's name
// options.PlayerOptions: the IFrame player variables.
package options;

import org.json.JSONException;
import org.json.JSONObject;

public final class PlayerOptions {

    private final JSONObject playerOptions;

    public PlayerOptions(JSONObject playerOptions) {
        this.playerOptions = playerOptions;
    }

    /** The origin the IFrame page is served from. */
    public String getOrigin() {
        try {
            return playerOptions.getString("origin");
        } catch (JSONException e) {
            return "https://www.youtube.com";
        }
    }

    @Override
    public String toString() {
        return playerOptions.toString();
    }
}
