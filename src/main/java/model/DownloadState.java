/*
 * A single mutable flag, false until something sets it.
 */
package model;

/**
 * Whether the movie of a details screen is being downloaded.
 */
public class DownloadState {

    public boolean isDownloading;
}
