/*
 * Adds no state to ItemDownload; it is built from a stream id and a title only.
 */
package model;

import item.ItemDownload;

/**
 * An entry of DownloadService.downloadItems.
 */
public class DownloadItem extends ItemDownload {

    public DownloadItem(String streamId, String title) {
        super(streamId, title);
    }
}
