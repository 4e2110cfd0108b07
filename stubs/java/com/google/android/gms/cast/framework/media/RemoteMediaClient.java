// Stand-in for com.google.android.gms.cast.framework.media.RemoteMediaClient: plays media on a
// connected cast device. The stand-in is never connected, so CastSession never hands one out;
// load() keeps the item but sends it nowhere.
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;

public class RemoteMediaClient {

    private MediaInfo mediaInfo;

    RemoteMediaClient() {
    }

    public void load(MediaInfo mediaInfo, MediaLoadOptions options) {
        this.mediaInfo = mediaInfo;
    }
}
