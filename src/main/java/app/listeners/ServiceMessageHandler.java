/*
 * Handles messages for two kinds of target, chosen by mode. In mode 0 the target is the download
 * service, and message.what drives its notification. A start message shows the title and a count,
 * a progress message moves the bar and records progress on the first queued download, and a finish
 * message fills the bar and resets the count. In any other mode the target is a listener group,
 * and each live holder with a pending finish gets its collected flags through the group's finished
 * event.
 */
package app.listeners;

import android.os.Handler;
import android.os.Message;

import common.FlagsBuilder;
import eventutil.ClockHandler;
import eventutil.FinishedEvent;
import eventutil.ListenerHolder;
import flags.EventFlags;
import house.play.R;
import house.play.activity.DownloadService;
import item.ItemDownload;
import playerutil.ListenerGroup;
import utils.AppUtils;

import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ServiceMessageHandler implements Handler.Callback {

    // 0: download notification updates, other: listener set events
    public final int mode;
    public final Object target;

    public ServiceMessageHandler(Object view, int mode) {
        this.mode = mode;
        this.target = view;
    }

    @Override
    public final boolean handleMessage(final Message message) {
        final int mode = this.mode;
        final Object target = this.target;
        switch (mode) {
            case 0:
                final DownloadService downloadService = (DownloadService) target;
                // Only the first item of the static download list is treated as the current
                // download.
                final ArrayList<?> items = DownloadService.downloadItems;
                final int what = message.what;
                // 0: download started, 1: progress update, 2: download finished
                if (what == 0) {
                    if (!items.isEmpty()) {
                        downloadService.remoteViews.setTextViewText(R.id.nf_title, ((ItemDownload) items.get(0)).title);
                        // The counter shows which download of the batch is running. With
                        // totalCount 5 and 3 pending tasks it reads 5 - (3 - 1) = 3, giving "3/5"
                        // and then the downloading text.
                        downloadService.remoteViews.setTextViewText(R.id.nf_percentage,
                                (downloadService.totalCount - (DownloadService.pendingTasks.size() - 1)) + "/" + downloadService.totalCount + " " + downloadService.getString(R.string.downloading));
                        // Every update posts notification id 1002 again from the same builder, so
                        // the one notification is updated in place.
                        downloadService.notificationManager.notify(1002, downloadService.notificationBuilder.build());
                    }
                } else if (what == 1) {
                    // The progress arrives as text in message.obj and is parsed to an int, then
                    // used as the bar value against a maximum of 100.
                    final int int1 = Integer.parseInt(message.obj.toString());
                    if (!items.isEmpty()) {
                        ((ItemDownload) items.get(0)).progress = int1;
                        downloadService.remoteViews.setProgressBar(R.id.progress, 100, int1, false);
                        downloadService.notificationManager.notify(1002, downloadService.notificationBuilder.build());
                    }
                } else if (what == 2) {
                    try {
                        Thread.sleep(500L);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        Random random = AppUtils.random;
                    }
                    downloadService.remoteViews.setProgressBar(R.id.progress, 100, 100, false);
                    downloadService.remoteViews.setTextViewText(R.id.nf_percentage,
                            downloadService.totalCount + "/" + downloadService.totalCount + " " + downloadService.getString(R.string.downloaded));
                    downloadService.notificationManager.notify(1002, downloadService.notificationBuilder.build());
                    // totalCount is cleared only after the final "n/n" text has been built from
                    // it.
                    downloadService.totalCount = 0;
                }
                // Returning false also lets the Handler's own handleMessage run.
                return false;
            default:
                final ListenerGroup listenerGroup = (ListenerGroup) target;
                for (final ListenerHolder holder : (CopyOnWriteArraySet<ListenerHolder>) listenerGroup.listeners) {
                    FinishedEvent finishedEvent = (FinishedEvent) listenerGroup.finishedEvent;
                    // A released holder is skipped, and a holder with no pending finish has
                    // nothing to deliver.
                    if (!holder.released && holder.needsFinish) {
                        // The flags are taken, and the builder and pending mark are reset, before
                        // the invoke, so anything recorded during the call goes into a fresh
                        // builder.
                        EventFlags eventFlags = holder.flagsBuilder.build();
                        holder.flagsBuilder = new FlagsBuilder(5);
                        holder.needsFinish = false;
                        finishedEvent.invoke(holder.listener, eventFlags);
                    }
                    // stop when new messages are queued
                    if (((ClockHandler) listenerGroup.handler).handler.hasMessages(1)) {
                        return true;
                    }
                }
                // Returning true marks the message as handled, so the Handler's own handleMessage
                // is not called.
                return true;
        }
    }
}
