// Stand-in for androidx.media3.common.MediaMetadata: descriptive fields of a media item (the ones
// the session code reads). Items made from a URI carry the empty metadata.
package androidx.media3.common;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

public final class MediaMetadata {

    public static final MediaMetadata EMPTY = new MediaMetadata();

    @Nullable public final CharSequence title = null;
    @Nullable public final CharSequence artist = null;
    @Nullable public final CharSequence albumTitle = null;
    @Nullable public final CharSequence albumArtist = null;
    @Nullable public final CharSequence displayTitle = null;
    @Nullable public final CharSequence subtitle = null;
    @Nullable public final CharSequence description = null;
    @Nullable public final Uri artworkUri = null;
    @Nullable public final CharSequence writer = null;
    @Nullable public final CharSequence composer = null;
    @Nullable public final Integer folderType = null;
    @Nullable public final Integer mediaType = null;
    @Nullable public final Bundle extras = null;
    public final List<String> supportedCommands = Collections.emptyList();

    private MediaMetadata() {
    }
}
