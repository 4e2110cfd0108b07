/*
 * The VibeUI themed home: it changes only the layout, so tiles and downloads behave as in
 * ThemeHomeActivity.
 */
package house.play.activity.ui;

import house.play.R;

/** The VibeUI themed home: the Sports home's tiles and downloads in its own layout. */
public class VibeUIActivity extends ThemeHomeActivity {

    @Override
    public int D() {
        return R.layout.activity_themes_vibe_ui;
    }
}
