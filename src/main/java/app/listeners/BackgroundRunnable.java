/*
 * Dispatches on taskType. Type 0 downloads a file for OpenVPNActivity. Type 1 flushes and releases
 * an AudioTrack. Type 2 runs a task unless it was cancelled. Type 3 builds a session queue list
 * once every item has finished. Type 4 answers a controller's connection request. Type 5 runs a
 * consumer and completes a future. Type 6 calls a callback unless session.j() is true. Type 7 and
 * all other values pass arg2 and arg3 to the handler in arg1. Every input arrives through the four
 * Object fields, and any throwable that escapes is rethrown unchanged.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.media.AudioTrack;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.audio.DefaultAudioSink;
import androidx.media3.session.ConnectedControllersManager;
import androidx.media3.session.ConnectionState;
import androidx.media3.session.IMediaController;
import androidx.media3.session.LegacyConversions;
import androidx.media3.session.MediaSessionImpl;
import androidx.media3.session.MediaSessionLegacyStub;
import androidx.media3.session.MediaSessionStub;
import androidx.media3.session.PlayerInfo;
import androidx.media3.session.SequencedFutureManager;
import androidx.media3.session.SessionCommands;
import androidx.nemosofts.material.Toasty;

import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import house.play.activity.OpenVPNActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One runnable that carries several unrelated jobs. taskType picks the job run() performs and
 * fixes how target and arg1 to arg3 are cast. Passing the wrong types for a type fails with
 * ClassCastException only when the task runs, not when it is built.
 */
public final class BackgroundRunnable implements Runnable {
    public final int taskType;
    public final Object target;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    /**
     * taskType comes last in the argument list although it is declared first. For example, new
     * BackgroundRunnable(track, callback, handler, config, 1) runs the audio release job.
     */
    public BackgroundRunnable(Object target, Object arg1, Object arg2, Object arg3, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    /**
     * Runs task on owner only if cancelled is not set. The check and the call share owner.u's
     * lock, so a cancel made under that lock cannot land between them. A cancelled task sets
     * skipped instead, so the caller can tell it never ran.
     */
    private final void dispatchIfNotCancelled() {
        // All four casts happen before the lock is taken, so a wrong argument type fails without
        // ever touching owner.u.
        ConnectedControllersManager owner = (ConnectedControllersManager) this.target;
        AtomicBoolean cancelled = (AtomicBoolean) this.arg1;
        m4.f_2 task = (m4.f_2) this.arg2;
        AtomicBoolean skipped = (AtomicBoolean) arg3;
        // owner.h runs while the lock is still held, so a long task delays any other code waiting
        // on owner.u until it returns.
        synchronized (owner.u) {
            if (!cancelled.get()) {
                owner.h(task);
                return;
            }
            // skipped is set under the same lock as the check, so code that takes that lock sees
            // the cancel and the skip together.
            skipped.set(true);
        }
    }

    /**
     * Called once per finished item, and only the call that brings completed up to
     * mediaItems.size() builds the queue. The loop runs over bitmapFutures but reads mediaItems at
     * the same index, so mediaItems must be at least as long.
     */
    private final void buildMediaItems() {
        m4.l0_2 source = (m4.l0_2) this.target;
        // completed must be the same AtomicInteger for every runnable of one build; a separate
        // counter per runnable would never reach the list size.
        AtomicInteger completed = (AtomicInteger) this.arg1;
        ArrayList mediaItems = (ArrayList) this.arg2;
        ArrayList bitmapFutures = (ArrayList) arg3;
        // With 3 items, the first two calls see 1 and 2 and return, and the third sees 3 and
        // builds. Any later call sees a larger count and does nothing.
        if (completed.incrementAndGet() != mediaItems.size()) {
            return;
        }
        ArrayList queueItems = new ArrayList();
        // bitmapFutures decides how many queue items are built. When it is shorter than
        // mediaItems, the later media items are left out.
        for (int i = 0; i < bitmapFutures.size(); i++) {
            ListenableFuture bitmapFuture = (ListenableFuture) bitmapFutures.get(i);
            Bitmap bitmap = null;
            // A null, failed or cancelled future leaves the item without artwork; the item itself
            // is still queued.
            if (bitmapFuture != null) {
                try {
                    // Futures.getDone never waits. An unfinished future throws
                    // IllegalStateException, which is not caught here and leaves through run().
                    bitmap = (Bitmap) Futures.getDone(bitmapFuture);
                } catch (CancellationException | ExecutionException e) {
                    synchronized (androidx.media3.common.util.Log.lock) {
                        Log.d("MediaSessionLegacyStub", androidx.media3.common.util.Log.appendThrowableString("Failed to get bitmap", e));
                    }
                }
            }
            MediaItem mediaItem = (MediaItem) mediaItems.get(i);
            int staticValue = LegacyConversions.a;
            // An empty media id is passed on as null.
            String mediaId = mediaItem.mediaId.equals("") ? null : mediaItem.mediaId;
            Bitmap bitmap2 = bitmap != null ? bitmap : null;
            MediaMetadata metadata = mediaItem.mediaMetadata;
            CharSequence title = metadata.title;
            CharSequence subtitle = metadata.subtitle;
            Bundle bundle = metadata.extras;
            // The extras are copied so the keys added below do not change the bundle held by the
            // metadata.
            if (bundle != null) {
                bundle = new Bundle(bundle);
            }
            // A folder type of -1 counts as absent, the same as null.
            boolean hasFolderType = metadata.folderType != null && metadata.folderType != -1;
            Integer mediaType = metadata.mediaType;
            boolean hasMediaType = mediaType != null;
            if (hasFolderType || hasMediaType) {
                if (bundle == null) {
                    bundle = new Bundle();
                }
                if (hasFolderType) {
                    bundle.putLong("android.media.extra.BT_FOLDER_TYPE", (long) LegacyConversions.a(metadata.folderType));
                }
                if (hasMediaType) {
                    bundle.putLong("androidx.media3.session.EXTRAS_KEY_MEDIA_TYPE_COMPAT", (long) mediaType.intValue());
                }
            }
            // The bundle is only created when a key is about to be added, so an item with no
            // extras keeps a null bundle.
            if (!metadata.supportedCommands.isEmpty()) {
                if (bundle == null) {
                    bundle = new Bundle();
                }
                // supportedCommands is copied into a new ArrayList because putStringArrayList
                // takes an ArrayList.
                bundle.putStringArrayList("androidx.media.utils.extras.CUSTOM_BROWSER_ACTION_ID_LIST", new ArrayList(metadata.supportedCommands));
            }
            CharSequence displayTitle = metadata.displayTitle;
            CharSequence descriptionText;
            // The three description lines then come from the first three non-empty fields, in the
            // order of n4.o_2.x. If only two are found, descriptionText stays null.
            if (displayTitle == null) {
                // Take the first three non-empty values in the order of the metadata keys
                CharSequence[] charSequenceArr = new CharSequence[3];
                int filled = 0;
                // The loop stops once three values are taken. Keys the switch does not list
                // contribute nothing.
                for (int keyIndex = 0; filled < 3 && keyIndex < n4.o_2.x.length; keyIndex++) {
                    CharSequence value;
                    switch (n4.o_2.x[keyIndex]) {
                        case "android.media.metadata.ARTIST":
                            value = metadata.artist;
                            break;
                        case "android.media.metadata.WRITER":
                            value = metadata.writer;
                            break;
                        case "android.media.metadata.DISPLAY_SUBTITLE":
                            value = subtitle;
                            break;
                        case "android.media.metadata.COMPOSER":
                            value = metadata.composer;
                            break;
                        case "android.media.metadata.ALBUM":
                            value = metadata.albumTitle;
                            break;
                        case "android.media.metadata.TITLE":
                            value = title;
                            break;
                        case "android.media.metadata.ALBUM_ARTIST":
                            value = metadata.albumArtist;
                            break;
                        default:
                            value = null;
                            break;
                    }
                    if (!TextUtils.isEmpty(value)) {
                        charSequenceArr[filled] = value;
                        filled++;
                    }
                }
                // subtitle is overwritten here, so the metadata's own subtitle survives only as
                // one of the three picked values. A slot with no value found becomes null.
                displayTitle = charSequenceArr[0];
                subtitle = charSequenceArr[1];
                descriptionText = charSequenceArr[2];
            } else {
                // The plain title is kept in the extras under its own key, because the display
                // title takes its place in the description.
                descriptionText = metadata.description;
                if (bundle == null) {
                    bundle = new Bundle();
                }
                bundle.putCharSequence("androidx.media3.mediadescriptioncompat.title", title);
            }
            // mediaUri comes from requestMetadata while artworkUri comes from metadata. bitmap2 is
            // null for an item whose future was absent or failed.
            n4.m_2 descriptionCompat = new n4.m_2(mediaId, displayTitle, subtitle, descriptionText, bitmap2, metadata.artworkUri, bundle, mediaItem.requestMetadata.mediaUri);
            // i is never -1 here, so the queue id is always the item's index.
            long queueId = i == -1 ? -1L : (long) i;
            queueItems.add(new n4.w_2(descriptionCompat, queueId));
        }
        // The finished list is handed over in one call.
        MediaSessionLegacyStub.D(((MediaSessionLegacyStub) source.y).k, queueItems);
    }

    @Override  // java.lang.Runnable
    public final void run() {
        try {
            switch (this.taskType) {
                case 0: {
                    OpenVPNActivity openVPNActivity = (OpenVPNActivity) this.target;
                    String fileUrl = (String) this.arg1;
                    String folderName = (String) this.arg2;
                    String fileName = (String) arg3;
                    // connection starts as null so that the finally block can tell whether a
                    // connection was opened.
                    HttpURLConnection connection = null;
                    try {
                        // On HTTP 200 the body is stored on the activity and readFile runs on the
                        // UI thread. Any other code or exception only shows a toast.
                        connection = (HttpURLConnection) new URL(fileUrl).openConnection();
                        connection.setRequestMethod("GET");
                        connection.connect();

                        if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            // statusText is assigned before readFile is posted, so it is already
                            // set by the time the UI thread runs readFile.
                            openVPNActivity.statusText = OpenVPNActivity.readStream(connection.getInputStream());
                            openVPNActivity.runOnUiThread(() -> openVPNActivity.readFile(folderName, fileName));
                        } else {
                            Toasty.makeText(openVPNActivity, true, "Failed to download file. Response code: " + connection.getResponseCode(), Toast.LENGTH_SHORT);
                        }
                    } catch (Exception e) {
                        // Covers a malformed URL, an I/O error and a failure inside readStream
                        // alike; all of them end in the same toast.
                        Toasty.makeText(openVPNActivity, true, "Error fetching OVPN file", Toast.LENGTH_SHORT);
                    } finally {
                        if (connection != null) connection.disconnect();
                    }
                    break;
                }
                // Flushes and releases the track. The finally block still posts the callback and
                // lowers the pending-release count. The release that brings the count to zero
                // shuts down DefaultAudioSink.releaseExecutor and clears it.
                case 1: {
                    AudioTrack audioTrack = (AudioTrack) this.target;
                    MultiCallback onFramesPlayedCallback = (MultiCallback) this.arg1;
                    Handler callbackHandler = (Handler) this.arg2;
                    AudioSink.AudioTrackConfig audioTimestampPollerPosition = (AudioSink.AudioTrackConfig) arg3;
                    try {
                        audioTrack.flush();
                        audioTrack.release();
                        // This return ends run() once the finally block is done, so case 1 never
                        // falls through into case 2. An exception from flush or release also goes
                        // through the finally block first.
                        return;
                    } finally {
                        // The callback is posted only if one was given and the handler's thread is
                        // still alive.
                        if (onFramesPlayedCallback != null && callbackHandler.getLooper().getThread().isAlive()) {
                            callbackHandler.post(new a3.f_2(17, onFramesPlayedCallback, audioTimestampPollerPosition));
                        }
                        // This runs even if release throws; otherwise the count never reaches zero
                        // and o0 is never shut down.
                        synchronized (DefaultAudioSink.releaseExecutorLock) {
                            // For example, with two releases pending, the first drops the count to
                            // 1 and the executor keeps running; the second drops it to 0 and shuts
                            // it down.
                            int pendingReleases = DefaultAudioSink.pendingReleaseCount - 1;
                            DefaultAudioSink.pendingReleaseCount = pendingReleases;
                            if (pendingReleases == 0) {
                                DefaultAudioSink.releaseExecutor.shutdown();
                                DefaultAudioSink.releaseExecutor = null;
                            }
                        }
                    }
                }
                case 2: {
                    dispatchIfNotCancelled();
                    break;
                }
                case 3: {
                    buildMediaItems();
                    break;
                }
                case 4: {
                    MediaSessionStub stub = (MediaSessionStub) this.target;
                    androidx.media3.session.MediaSession.ControllerInfo controller = (androidx.media3.session.MediaSession.ControllerInfo) this.arg1;
                    MediaSessionImpl session = (MediaSessionImpl) this.arg2;
                    m4.j caller = (m4.j) arg3;
                    // Throws NullPointerException for a null stub before anything is removed from
                    // stub.w.
                    stub.getClass();
                    ConnectedControllersManager controllersManager = stub.v;
                    // connected decides in the finally block whether caller is passed on. It
                    // starts false, so an exception from any step below counts as not connected.
                    boolean connected = false;
                    try {
                        // The controller leaves stub.w whether or not the connection goes ahead.
                        stub.w.remove(controller);
                        // For a released session the request ends here, and the finally block
                        // passes caller to w1.c_2.n.
                        if (session.j()) {
                            return;
                        }
                        MediaSessionStub.Controller2Cb remoteCallback = (MediaSessionStub.Controller2Cb) controller.d;
                        // Throws if the controller holds no callback. connected is still false at
                        // that point, so the finally block passes caller on before the exception
                        // leaves.
                        Assertions.checkNotNull(remoteCallback);
                        IBinder binder = ((IMediaController) remoteCallback.u).asBinder();
                        androidx.media3.session.MediaSession.ConnectionResult connectionResult = session.m(controller);
                        // A repeated request is only logged; the controller is still added again
                        // below.
                        if (controllersManager.s(controller)) {
                            androidx.media3.common.util.Log.w("MediaSessionStub", "Controller " + controller + " has sent connection request multiple times");
                        }
                        controllersManager.a(binder, controller, connectionResult.a, connectionResult.b);
                        SequencedFutureManager sequencedCallback = controllersManager.p(controller);
                        // With no sequenced callback for the controller, the request is dropped
                        // and caller goes to w1.c_2.n.
                        if (sequencedCallback == null) {
                            androidx.media3.common.util.Log.w("MediaSessionStub", "Ignoring connection request from unknown controller info");
                            return;
                        }
                        PlayerInfo playerInfo = stub.e0(session.s);
                        MediaSession.Token token = ((n4.t_2) session.h.k.v).c.v;
                        ImmutableList firstLayout = connectionResult.c;
                        // The result's layouts replace the session's defaults only when they are
                        // non-null.
                        if (firstLayout == null) {
                            firstLayout = session.y;
                        }
                        ImmutableList secondLayout = connectionResult.d;
                        if (secondLayout == null) {
                            secondLayout = session.z;
                        }
                        ImmutableList buttons = session.r;
                        SessionCommands sessionCommands = connectionResult.a;
                        Player.Commands playerCommands = connectionResult.b;
                        Player.Commands availableCommands = session.t.q();
                        m4.t1_2 sessionState = session.j.a;
                        sessionState.getClass();
                        // This is a copy, so the connection state does not share the bundle object
                        // held by sessionState.
                        Bundle bundle = new Bundle(sessionState.d);
                        ConnectionState connectionState = new ConnectionState(stub, firstLayout, secondLayout, buttons, sessionCommands, playerCommands, availableCommands, bundle, session.A, playerInfo, token);
                        // The session is checked again because it may have been released while the
                        // state was built.
                        if (session.j()) {
                            return;
                        }
                        try {
                            int sequence = sequencedCallback.c();
                            Bundle stateBundle = connectionState.a(controller.c);
                            ((IMediaController) caller).c0(sequence, stateBundle);
                            // connected turns true only once the call to caller returns; a
                            // RemoteException leaves it false.
                            connected = true;
                        } catch (RemoteException e) {
                            // The controller could not be reached; it is released below
                        }
                        if (connected && (!session.x || !MediaSessionImpl.k(controller))) {
                            session.e.getClass();
                        }
                    } finally {
                        // Every early return or failure above passes caller to w1.c_2.n.
                        if (!connected) {
                            w1.c_2.n(caller);
                        }
                    }
                    break;
                }
                case 5: {
                    MediaSessionImpl session = (MediaSessionImpl) this.target;
                    SettableFuture future = (SettableFuture) this.arg1;
                    Consumer profileDataProtoSearch = (Consumer) this.arg2;
                    ListenableFuture inputFuture = (ListenableFuture) arg3;
                    // future is always completed: with null when the session is released or the
                    // consumer returns, and with the error when the consumer throws.
                    if (session.j()) {
                        future.set(null);
                    } else {
                        try {
                            // The consumer receives inputFuture itself. Because Throwable is
                            // caught, even an Error ends in setException instead of leaving run().
                            profileDataProtoSearch.accept(inputFuture);
                            future.set(null);
                        } catch (Throwable e) {
                            future.setException(e);
                        }
                    }
                    break;
                }
                case 6: {
                    MediaSessionImpl session = (MediaSessionImpl) this.target;
                    m4.e1_2 callback = (m4.e1_2) this.arg1;
                    androidx.media3.session.MediaSession.ControllerInfo controller = (androidx.media3.session.MediaSession.ControllerInfo) this.arg2;
                    List list = (List) arg3;
                    // The callback is skipped for a released session.
                    if (!session.j()) {
                        // list is handed over as received; nothing here copies it.
                        callback.c(session.t, controller, list);
                        return;
                    }
                    // Both branches return, so case 6 never falls through into case 7.
                    return;
                }
                case 7: {
                    // In this case arg3 must be an ArrayList, while the default case takes any
                    // Collection. Passing another collection type here fails with
                    // ClassCastException when the task runs.
                    q4.p_2 owner = (q4.p_2) this.target;
                    ((q4.a_2) this.arg1).a(owner, (q4.m_2) this.arg2, (ArrayList) arg3);
                    break;
                }
                // Reached for every taskType other than 0 to 7, negative values included.
                default: {
                    q4.p_2 owner = (q4.p_2) this.target;
                    q4.a_2 handler = (q4.a_2) this.arg1;
                    q4.m_2 item = (q4.m_2) this.arg2;
                    Collection collection = (Collection) arg3;
                    // owner.getClass() throws NullPointerException for a null owner before handler
                    // runs.
                    owner.getClass();
                    handler.a(owner, item, collection);
                    break;
                }
            }
        } catch (Throwable thrown) {
            // rethrowUnchecked never returns; the throw only lets the compiler see that this path
            // ends.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows the given throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is erased, so this cast is not checked at run time. The original throwable, checked or
        // not, is thrown as itself with its own stack trace.
        throw (T) thrown;
    }
}
