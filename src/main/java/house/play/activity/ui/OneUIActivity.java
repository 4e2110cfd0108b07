package house.play.activity.ui;

import android.os.Bundle;

import house.play.R;
import house.play.handlers.OneUiClickListener;
import house.play.handlers.OneUiLongClickListener;
import prefs.AppSettings;

/**
 * The OneUI themed home: the Christmas home (same settings, bars, counters and downloads) with
 * OneUI's tile numbering and dialogs, in a layout without the snow fall.
 */
public class OneUIActivity extends ChristmasActivity {

    public static final int INITIAL_VALUE = DEFAULT_VALUE;

    public AppSettings spHelper;

    @Override
    public int D() {
        return R.layout.activity_themes_one_ui;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        spHelper = appSettings;
        ThemeHomeActivity.wire(this, mode -> new OneUiClickListener(this, mode), 6, 9, 10, 11, 12, 13, 14, 0, 1, 2, 7, 8, 3, 4, 5);
        ThemeHomeActivity.wireLong(this, mode -> new OneUiLongClickListener(this, mode));
    }

    /** False, with the offer to download live TV, while live TV was never downloaded. */
    public boolean canOpen() {
        return isLiveTvReady();
    }
}
