// Stand-in for androidx.media3.ui.TrackNameProvider: names tracks for the controller's track menus.
package androidx.media3.ui;

import androidx.media3.common.Format;

public interface TrackNameProvider {

    String getTrackName(Format format);
}
