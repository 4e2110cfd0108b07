/*
 * Serializable download entry: the stream id and title are fixed at creation, and progress is the
 * only mutable field.
 */
package item;

import java.io.Serializable;

/**
 * A download waiting or running in DownloadService. It is created as model.DownloadItem.
 */
public class ItemDownload implements Serializable {

    public final String streamId;
    public final String title;
    /**
     * Percent done, 0 to 100; the service updates it.
     */
    public int progress;

    public ItemDownload(String streamId, String title) {
        this.streamId = streamId;
        this.title = title;
    }
}
