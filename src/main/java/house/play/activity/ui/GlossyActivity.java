/*
 * The Glossy themed home sets its layout and puts ClickHandler and LongClickHandler on the tiles.
 * It downloads a section through ContentLoadTask with a GlossyRequestListener whose mode comes
 * from MODES, so movies become 3 and series 2.
 */
package house.play.activity.ui;

import android.os.Bundle;

import house.play.R;
import house.play.handlers.ClickHandler;
import house.play.handlers.GlossyRequestListener;
import house.play.handlers.LongClickHandler;
import loaders.ContentLoadTask;

/** The Glossy themed home: the Sports home with Glossy's tile numbering and load callback. */
public class GlossyActivity extends ThemeHomeActivity {

    @Override
    public int D() {
        return R.layout.activity_themes_glossy;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Modes pair with TILES by position: iv_notifications gets 7, iv_file_download 10, and so
        // on; all 15 tiles are rewired.
        wire(this, mode -> new ClickHandler(this, mode), 7, 10, 12, 11, 13, 14, 0, 1, 2, 3, 8, 9, 4, 5, 6);
        wireLong(this, mode -> new LongClickHandler(this, mode));
    }

    @Override
    void load(int type) {
        if (!offline(type)) {
            new ContentLoadTask(this, new GlossyRequestListener(this, MODES[type]), type).execute();
        }
    }

    /** False, with the offer to download live TV, while live TV was never downloaded. */
    public boolean isLiveReady() {
        return isLiveDataReady();
    }
}
