/*
 * Runs one of many small jobs behind a single Runnable. The constructor stores a target object and
 * an integer kind, and run() casts the target to the type that kind expects, then performs the
 * matching action. Most kinds only forward to a method on the target. A few carry their own logic:
 * delivering a queued player message, starting a download request, loading emoji font metadata, or
 * releasing a video surface. Callers must pair each kind with a target of the right type, because
 * a mismatch fails only when run() executes.
 */
package house.play.task

import actions.PendingAction
import android.app.Dialog
import android.os.Trace
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.FullyDrawnReporter
import androidx.emoji2.text.FontRequestEmojiCompatConfig.FontRequestMetadataLoader
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.nemosofts.material.Switcher
import androidx.nemosofts.material.Toasty
import androidx.nemosofts.material.ToggleView
import androidx.work.CoroutineWorker
import app.listeners.FilterLoadCallback
import app.listeners.HttpRequest
import app.listeners.PlayerEventListener
import app.listeners.ScrollLoadListener
import call.HttpCall
import call.QueuedCall
import com.google.android.material.button.MaterialButton
import com.google.android.material.carousel.CarouselLayoutManager
import headers.HeadersBuilder
import house.play.R
import house.play.activity.AddPlaylistActivity
import house.play.activity.DetailsMovieActivity
import house.play.activity.DownloadService
import house.play.activity.ExoPlayerActivity
import house.play.activity.ExoPlayerLiveActivity
import house.play.activity.FilterActivity
import house.play.activity.FilterPlaylistActivity
import house.play.activity.LiveTvActivity
import house.play.dispatch.CallbackDispatcher
import http.HttpClient
import http.Url
import loaders.FilterCategoriesLoader
import media.LooperHandler
import media.MediaLog
import media.StateRunnable
import metadata.MetadataParser
import platform.PlatformSupport
import player.InternalPlayer
import player.NoisyAudioReceiver
import player.PlaybackEngine
import player.PlaybackFailure
import player.PlayerComponentListener
import player.QueuedMessage
import registry.Registry
import request.RequestBuilder
import typeface.TypefaceFactory
import util.SystemServices
import video.SurfaceOwner
import java.util.ArrayDeque
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.reflect.KClass

/**
 * Every branch of run() casts target to a non-null type, so a null target makes run() throw
 * whatever the kind.
 */
class MultiTaskRunner(val target: Any?, val kind: Int) : Runnable {

    /**
     * Wraps a queued player message as kind 19, so run() hands it to deliverMessage; the player
     * argument is not stored.
     */
    constructor(player: InternalPlayer, message: QueuedMessage) : this(message, 19)

    // Delivers a queued player message to its target on the calling thread
    private fun deliverMessage() {
        val message = target as QueuedMessage
        // A PlaybackFailure from the handler is logged, then rethrown inside a RuntimeException,
        // so it surfaces on whichever thread runs this task.
        try {
            synchronized(message) {}
            try {
                message.target.handleMessage(message.type, message.payload)
            } finally {
                // The finally sets the processed flag whether the handler returns normally or
                // throws.
                message.markProcessed(true)
            }
        } catch (e: PlaybackFailure) {
            MediaLog.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
            throw RuntimeException(e)
        }
    }

    /**
     * Builds a GET request for the first entry of DownloadService.urlQueue and stores a new client
     * and call on the service. It then queues the call on the client's dispatcher, with results
     * routed to a CallbackDispatcher of kind 23 on the service. The queue must be non-empty, or
     * index 0 throws before any request exists.
     */
    private fun startDownload() {
        val service = target as DownloadService
        // Each start resets the stopped flag and replaces any earlier client, so the download
        // never reuses an older client instance.
        service.isStopped = false
        service.httpClient = HttpClient()
        val builder = RequestBuilder(3)
        builder.url(DownloadService.urlQueue[0] as String)
        (builder.headers as HeadersBuilder).set("Accept-Encoding", "identity")
        builder.method("GET", null)
        val tagType = Any::class
        @Suppress("UNCHECKED_CAST")
        val tags: MutableMap<KClass<*>, Any> = if ((builder.tags as Map<*, *>).isEmpty()) {
            LinkedHashMap<KClass<*>, Any>().also { builder.tags = it }
        } else {
            builder.tags as MutableMap<KClass<*>, Any>
        }
        if (!tagType.isInstance("c_tag")) {
            throw ClassCastException("Value cannot be cast to " + tagType.qualifiedName)
        }
        // The tag is keyed by Any::class, so a later tag under the same key replaces this one.
        tags[tagType] = "c_tag"
        val client = service.httpClient
        val request = HttpRequest(builder)
        val newCall = HttpCall(client, request)
        service.currentCall = newCall
        val dispatcher = CallbackDispatcher(service, 23)
        // compareAndSet lets each call execute once; starting the same HttpCall a second time
        // throws.
        if (!newCall.executed.compareAndSet(false, true)) {
            throw IllegalStateException("Already Executed")
        }
        newCall.callStackTrace = PlatformSupport.current.captureStackTrace()
        // Enqueue the call on the client's dispatcher
        val registry = client.dispatcher
        val queuedCall = QueuedCall(newCall, dispatcher)
        // Queuing and sharing the per-host counter happen together under the registry lock. A call
        // to a host that already has a queued call reuses that call's counter object instead of
        // keeping its own.
        synchronized(registry) {
            @Suppress("UNCHECKED_CAST")
            (registry.readyCalls as ArrayDeque<Any>).add(queuedCall)
            val existing = registry.findExistingCall((request.url as Url).host)
            if (existing != null) {
                queuedCall.callsPerHost = existing.callsPerHost
            }
        }
        // promoteAndExecute runs after the lock is released and after the call is already in
        // readyCalls.
        registry.promoteAndExecute()
    }

    override fun run() {
        when (kind) {
            0 -> (target as RefreshHolder).refresher.refresh()
            1 -> (target as PendingCounter).pending--
            2 -> MaterialButton.a(target as MaterialButton)
            3 -> PendingAction.execute(target as PendingAction)
            // The stored runnable runs at most once; clearing it afterwards makes a later run of
            // this task do nothing.
            4 -> {
                val executor = target as ComponentActivity.ReportFullyDrawnExecutorImpl
                val runnable = executor.v
                if (runnable != null) {
                    runnable.run()
                    executor.v = null
                }
            }
            5 -> FullyDrawnReporter.a(target as FullyDrawnReporter)
            6 -> {
                val loader = target as FontRequestMetadataLoader
                // Nothing is loaded when loader.B is null at the start, and that check is made
                // while holding loader.x.
                synchronized(loader.x) {
                    if (loader.B == null) {
                        return
                    }
                }
                try {
                    val fontInfo = loader.d()
                    val resultCode = fontInfo.resultCode
                    if (resultCode == 2) {
                        synchronized(loader.x) {}
                    }
                    // Any nonzero result code throws here. The catch below turns that into an
                    // onFailed report, so the exception never leaves run().
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }
                    // The two trace sections nest. The outer one covers building the typeface and
                    // mapping the file; the inner one covers only parsing. Each finally closes its
                    // own section, even on failure.
                    val repo = try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val typeface = TypefaceFactory.impl.createFromFontInfo(loader.u, arrayOf(fontInfo), 0)
                        val buffer = SystemServices.mapFile(loader.u, fontInfo.uri)
                        // The typeface and the mapped buffer are both required; if either is null,
                        // control goes to the failure path.
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            Registry(typeface, MetadataParser.parse(buffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    // The result is handed over under loader.x, and only if loader.B is still
                    // non-null, so clearing it during the load means no onLoaded call.
                    synchronized(loader.x) {
                        val callback = loader.B
                        if (callback != null) {
                            callback.onLoaded(repo)
                        }
                    }
                    // loader.b() is called on both the success path and the failure path.
                    loader.b()
                } catch (e: Throwable) {
                    synchronized(loader.x) {
                        val callback = loader.B
                        if (callback != null) {
                            callback.onFailed(e)
                        }
                    }
                    loader.b()
                }
            }
            7 -> {
                val owner = target as ProcessLifecycleOwner
                val registry = owner.z
                // ON_PAUSE is sent when owner.v is 0, and owner.w is set at the same moment.
                // ON_STOP then needs owner.u at 0 and owner.w true. With both counts at 0, one run
                // sends pause and then stop, in that order.
                if (owner.v == 0) {
                    owner.w = true
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                if (owner.u == 0 && owner.w) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    owner.x = true
                }
            }
            8 -> (target as Dialog).show()
            9 -> Switcher.d(target as Switcher)
            10 -> ToggleView.d(target as ToggleView)
            11 -> CoroutineWorker.a(target as CoroutineWorker)
            12 -> {
                // Detach the surface from the player listeners, then release it
                val owner = target as SurfaceOwner
                val surface = owner.surface
                // Listeners have their video output cleared only when a surface exists, while the
                // texture is released on its own check.
                if (surface != null) {
                    @Suppress("UNCHECKED_CAST")
                    for (listener in owner.listeners as CopyOnWriteArrayList<PlayerComponentListener>) {
                        listener.player.setVideoOutputInternal(null)
                    }
                }
                val texture = owner.surfaceTexture
                if (texture != null) {
                    texture.release()
                }
                if (surface != null) {
                    surface.release()
                }
                // Both fields are nulled after release, so running this kind again skips every
                // release step.
                owner.surfaceTexture = null
                owner.surface = null
            }
            13 -> (target as CarouselLayoutManager).o0()
            14 -> com.onesignal.core.internal.application.impl.a_2.b(target as com.onesignal.common.threading.Waiter)
            15 -> com.onesignal.core.internal.purchases.impl.a_2.a(target as com.onesignal.core.internal.purchases.impl.a_2)
            16 -> com.onesignal.notifications.activities.`a_2$b`.a(target as com.onesignal.notifications.activities.a_2)
            17 -> {
                val receiver = target as NoisyAudioReceiver
                // Nothing happens unless the manager is registered.
                if (receiver.manager.registered) {
                    receiver.listener.player.updatePlayWhenReady(3, false)
                }
            }
            18 -> {
                val engine = target as PlaybackEngine
                val sessionState = engine.sessionState
                val context = engine.context
                // A new audio session id is generated and stored on sessionState. A StateRunnable
                // carrying the same id is then posted to the handler's looper.
                val sessionId = SystemServices.getAudioManager(context).generateAudioSessionId()
                sessionState.value = sessionId
                val update = StateRunnable(sessionState, sessionId, 0)
                val looperHandler = sessionState.handler as LooperHandler
                // If the looper thread has died, the post is skipped, so the value is stored but
                // no update runs on that thread.
                if (looperHandler.handler.looper.thread.isAlive) {
                    looperHandler.post(update)
                }
            }
            19 -> deliverMessage()
            20 -> {
                val activity = target as AddPlaylistActivity
                Toasty.makeText(activity, activity.getString(R.string.err_file_invalid), Toast.LENGTH_SHORT)
            }
            21 -> (target as DetailsMovieActivity).updateDownloadState()
            22 -> startDownload()
            23 -> {
                val activity = (target as PlayerEventListener).host as ExoPlayerActivity
                // The isFinishing check keeps media from loading into an activity that is closing;
                // kind 25 applies the same guard before starting the live stream.
                if (!activity.isFinishing) {
                    activity.loadMedia()
                }
            }
            24 -> (target as ExoPlayerLiveActivity).playLiveStream()
            25 -> {
                val activity = (target as PlayerEventListener).host as ExoPlayerLiveActivity
                if (!activity.isFinishing) {
                    activity.playLiveStream()
                }
            }
            26 -> {
                val activity = target as FilterActivity
                // The categories loader gets a FilterLoadCallback bound to the same activity, so
                // results come back to the screen that started the load.
                FilterCategoriesLoader(activity, 1, FilterLoadCallback(activity, 0)).execute()
            }
            27 -> {
                // Kinds 27 and 28 run the same two steps on different activity types, each reached
                // through the listener's owner. The featured flag is set before pageScroll runs,
                // so pageScroll already sees it true.
                val activity = (target as ScrollLoadListener).owner as FilterActivity
                activity.featured = true
                activity.pageScroll()
            }
            28 -> {
                val activity = (target as ScrollLoadListener).owner as FilterPlaylistActivity
                activity.featured = true
                activity.pageScroll()
            }
            else -> {
                // The else branch takes kind 29 and every unlisted value. An unexpected kind
                // therefore throws a cast error unless its target happens to be a
                // ScrollLoadListener owned by a LiveTvActivity.
                val activity = (target as ScrollLoadListener).owner as LiveTvActivity
                activity.firstPage = true
                activity.loadData()
            }
        }
    }
}
