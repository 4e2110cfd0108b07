/*
 * Runs a queue of downloads as a started service. Each start intent appends one entry to a set of
 * static, index-aligned lists. If no worker is running (isFinished), it starts a thread with a
 * MultiTaskRunner of kind 22 over this service. Bodies are written by FileWriter.h, which encrypts
 * with AES/CTR into a temporary file and renames it when done. Cancelling works through shared
 * state: removing an item from downloadItems stops its write at the next chunk, and onDestroy sets
 * isCancelled and downloadStatus.G and cancels currentCall. The static lists outlive any one
 * service instance, so other screens read progress from them directly.
 */
package house.play.activity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.widget.RemoteViews;

import app.listeners.ServiceMessageHandler;

import call.HttpCall;

import house.play.R;
import house.play.task.MultiTaskRunner;

import http.HttpClient;

import item.ItemDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import model.DownloadItem;

import okio.BufferedSource;

/**
 * The download queue. Each start intent (extras download_url, stream_id, title, file_name) queues
 * one movie; the head is fetched on a worker (MultiTaskRunner 22, answered by CallbackDispatcher
 * 23), written AES/CTR-encrypted with the key ExoPlayerActivity decrypts "download" files with,
 * then the next one starts. Progress goes to the notification (ServiceMessageHandler) and to the
 * items of downloadItems, which the details screens read.
 */
public class DownloadService extends Service {

    /** The key and counter start of downloaded files (the player's keyBytes and ivBytes). */
    static final byte[] KEY = "YOUR_AES_KEY_16B".getBytes(), IV = "YOUR_AES_IV_16BY".getBytes();

    /** The queued downloads with their percent; an item removed here is cancelled. */
    public static final ArrayList<ItemDownload> downloadItems = new ArrayList<>();
    /** The queue, head first; the lists below are index-aligned with it. */
    public static final ArrayList<String> arrayListUrl = new ArrayList<>();
    public static final ArrayList<String> urlQueue = arrayListUrl, pendingTasks = arrayListUrl;
    public static final ArrayList<ItemDownload> arrayListItem = new ArrayList<>();
    public static final ArrayList<String> arrayListFileName = new ArrayList<>(), arrayListTitle = new ArrayList<>(),
            arrayListFilePath = new ArrayList<>();

    /**
     * Both start true. isFinished true means no worker thread runs, so the next start intent
     * launches one and clears the flag.
     */
    public boolean isStopped = true, isFinished = true;
    public Boolean isCancelled = false;
    public HttpClient httpClient;
    public HttpCall currentCall;
    public Thread downloadThread;
    /** Downloads queued since the queue was last empty. */
    public int totalCount;
    public final Status downloadStatus = new Status();
    public final FileWriter downloadHelper = new FileWriter();
    /** Gets the start (0), progress (1) and end (2) of the queue; the end stops the service unless a later start came. */
    public Handler handler, progressHandler;
    public NotificationManager notificationManager;
    public Notification.Builder notificationBuilder;
    public RemoteViews remoteViews;
    /**
     * The newest startId. stopSelf(lastStartId) at the queue's end is ignored by the system when a
     * later start came in between, so a freshly queued download is not cut off.
     */
    private int lastStartId;

    /** Where downloads are kept. */
    public static File downloadDir(Context context) {
        // Inside the app's private files folder; DownloadActivity lists the same folder, and
        // FileWriter creates it on the first write.
        return new File(context.getFilesDir(), "downloads");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // One Handler on the main looper serves as both handler and progressHandler, so the
        // queue's messages all run on the main thread.
        handler = progressHandler = new Handler(Looper.getMainLooper(), new ServiceMessageHandler(this, 0)) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 2) {
                    stopSelf(lastStartId);
                }
            }
        };
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        remoteViews = new RemoteViews(getPackageName(), R.layout.notification_download);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from API 26. IMPORTANCE_LOW shows the notification without
            // sound, and setOnlyAlertOnce keeps repeated progress updates from alerting again.
            notificationManager.createNotificationChannel(new NotificationChannel("download", getString(R.string.download), NotificationManager.IMPORTANCE_LOW));
            notificationBuilder = new Notification.Builder(this, "download");
        } else {
            notificationBuilder = new Notification.Builder(this);
        }
        notificationBuilder.setSmallIcon(R.drawable.iv_downloading).setContent(remoteViews).setOnlyAlertOnce(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Stored before the check, so even an intent without download_url counts as the latest
        // start.
        lastStartId = startId;
        // A null intent, or one lacking download_url, queues nothing. START_NOT_STICKY still tells
        // the system not to restart the service after it is killed.
        if (intent != null && intent.getStringExtra("download_url") != null) {
            ItemDownload item = new DownloadItem(intent.getStringExtra("stream_id"), intent.getStringExtra("title"));
            downloadItems.add(item);
            arrayListItem.add(item);
            arrayListFileName.add(intent.getStringExtra("file_name"));
            arrayListTitle.add(item.title);
            // Every entry gets the same folder path; the file_name entry added above tells the
            // files apart.
            arrayListFilePath.add(downloadDir(this).getPath());
            arrayListUrl.add(intent.getStringExtra("download_url"));
            totalCount++;
            // Only the first start after the queue drained spawns a thread; later starts only
            // append to the lists.
            if (isFinished) {
                isFinished = false;
                downloadThread = new Thread(new MultiTaskRunner(this, 22));
                downloadThread.start();
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Both flags are set before the call is cancelled, so they already hold when the cancelled
        // call returns in the worker.
        isCancelled = true;
        downloadStatus.G = true;
        if (currentCall != null) {
            currentCall.cancel();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service: binding is refused by returning null.
        return null;
    }

    /** G: the queue was stopped, so no further download starts. */
    public static final class Status {
        public boolean G;
    }

    /** Writes a download's body. */
    public final class FileWriter {
        /**
         * Writes source to path encrypted, through "path.tmp" so the downloads list never shows a
         * partial file. The file is dropped when item leaves downloadItems meanwhile.
         */
        public void h(String path, BufferedSource source, ItemDownload item) throws Exception {
            // The body goes to path plus ".tmp" first; DownloadActivity's listing skips that
            // suffix.
            File tmp = new File(path + ".tmp");
            tmp.getParentFile().mkdirs();
            // CTR needs no padding, so the written file is exactly as long as the body and
            // decrypts with the same KEY and IV.
            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
            boolean cancelled = false;
            // try-with-resources closes the cipher stream, and with it the file stream, both at
            // the normal end and after the break.
            try (OutputStream out = new CipherOutputStream(new FileOutputStream(tmp), cipher)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = source.read(buffer)) != -1) {
                    // Checked once per 8 KB chunk: once item is removed from downloadItems, the
                    // loop stops before writing the next chunk.
                    if (!downloadItems.contains(item)) {
                        cancelled = true;
                        break;
                    }
                    out.write(buffer, 0, n);
                }
            }
            if (cancelled) {
                // A cancelled download leaves nothing behind, not even the partial temporary file.
                tmp.delete();
            } else {
                // Renamed only after the stream is closed, so the final name only ever appears on
                // a complete file.
                tmp.renameTo(new File(path));
                // The removal is posted to the main looper, the thread that onStartCommand adds
                // items on.
                handler.post(() -> downloadItems.remove(item));
            }
        }
    }
}
