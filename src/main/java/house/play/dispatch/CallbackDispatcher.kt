/*
 * Routes callbacks from several unrelated sources through one class, with the `kind` given at
 * construction deciding what each callback does and `target` holding the object it works on. Load
 * listeners pair up: `onStart` shows a loading state on the owning screen, and the matching
 * `onEnd` hides it and fills the screen from the answer. Other entry points handle cast sessions,
 * a picked local file, the download queue shared through `DownloadService`'s lists, building a
 * component from providers, random numbers and a state holder changed by compare-and-set. Every
 * callback casts `target` to the type its role needs, so an instance must get the kind and target
 * that fit the callbacks it will receive.
 */
package house.play.dispatch

import house.play.task.MultiTaskRunner
import androidx.media3.exoplayer.video.VideoSink
import androidx.profileinstaller.ProfileInstaller
import dagger.internal.DoubleCheck
import androidx.media3.exoplayer.video.MediaCodecVideoRenderer

import ai.r

import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.nemosofts.material.Toasty
import androidx.nemosofts.utils.EncrypterUtils
import androidx.nemosofts.utils.FormatUtils
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.adapter.MediaListAdapter
import app.listeners.BackgroundTask
import app.listeners.SeriesEpisodeSelectListener

import c1.b1_2
import c1.s_2
import c1.z0_2

import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import com.squareup.picasso.Picasso

import da.f_2

import app.listeners.ProgressTracker as v_2

import ei.g_2
import ei.h_2

import house.play.R
import house.play.activity.AddPlaylistActivity
import house.play.activity.DetailsMovieActivity
import house.play.activity.DetailsSeriesActivity
import house.play.activity.DownloadService
import house.play.activity.EPGOneActivity
import house.play.activity.ExoPlayerActivity
import house.play.activity.ExoPlayerLiveActivity
import house.play.activity.LocalStorageActivity
import house.play.activity.MultipleScreenActivity
import house.play.activity.PlaylistActivity

import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.Random
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Provider

import app.interfaces.ScreenSelectListener

import okhttp3.Response as e0_2

import item.ItemDownload as b0_2
import app.item.UserProfile as z_2

import o.g3_2

import model.ContentHelper
import model.DownloadState
import model.Episode
import models.Category

import org.json.JSONArray
import org.json.JSONObject

import ui.MovieClickListener

import androidx.media3.common.VideoSize

import kotlin.coroutines.coroutineContext
import kotlin.math.abs

/**
 * One instance serves only the interfaces its `kind` and `target` fit; calling any other callback
 * casts `target` to the wrong type and throws `ClassCastException`.
 */
class CallbackDispatcher : VideoSink.Listener, ProfileInstaller.DiagnosticsCallback, di.b_2, c5.b_2, interfaces.InfoLoadListener, interfaces.PlaylistLoadListener, SessionManagerListener<CastSession>,
    androidx.activity.result.ActivityResultCallback<Any?>, ScreenSelectListener
{
    // Set by the constructor and read by every callback through a cast; it is an activity,
    // renderer, receiver, builder, random source, set, map, block or state holder depending on
    // `kind`.
    @JvmField
    var target: Any? = null

    // Chooses the branch taken in `j`, `onEnd(ArrayList)` and `onStart`; for example 20 selects
    // movie details, 21 series details and 24 the one-channel EPG screen.
    @JvmField
    val kind: Int

    // The `flag` argument is not read, and `target` stays null.
    constructor(type: Int, flag: Boolean) {
        kind = type
    }

    // Used when the callbacks need a screen or renderer; the caller passes the `kind` whose
    // branches cast `target` to that type.
    constructor(target: Any?, type: Int) {
        kind = type
        this.target = target
    }

    // Builds the default target for the kind: 8 gives the state holder read by
    // `getState`/`updateState`, 14 the random source for the range methods, and any kind not
    // listed the set returned by `getItems`.
    constructor(type: Int) {
        kind = type
        when (type) {
            6 -> {
                target = AtomicInteger(0)
            }

            8 -> {
                target = di.q_2(b1_2.b)
            }

            14 -> {
                target = Random(System.currentTimeMillis())
            }

            else -> {
                target = HashSet<Any>()
            }
        }
    }

    // The map is copied into a new `HashMap` before wrapping, so later changes to `m.a` are not
    // seen through this unmodifiable map.
    constructor(m: com.bumptech.glide.f_2) {
        kind = 11
        target = Collections.unmodifiableMap(HashMap(m.a))
    }

    // Kind 15 stores the block that the non-7 branch of `j` runs.
    constructor(block: suspend di.c_2.() -> Unit) {
        kind = 15
        target = block
    }

    // ProfileInstaller related
    override fun h() {
        Log.d(
            "ProfileInstaller",
            "DIAGNOSTIC_PROFILE_IS_COMPRESSED"
        )
    }

    // Maps the result code to its name for the log and then stores the raw code in the receiver's
    // `resultCode`; a code with no entry, such as 9, is logged with an empty message.
    override fun i(code: Int, data: Any?) {
        val diagnosticCode: String = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Only these three codes carry a `Throwable` in `data`, which is logged with the stack
        // trace; for every other code `data` is not read.
        if (code == 6
            || code == 7
            || code == 8
        ) {
            Log.e(
                "ProfileInstaller",
                diagnosticCode,
                data as Throwable?
            )
        } else {
            Log.d(
                "ProfileInstaller",
                diagnosticCode
            )
        }
        (target as ProfileInstallReceiver).resultCode = code
    }

    // Collects the wrapped flow (kind 7) or runs the stored block on a safe collector
    override suspend fun j(collector: di.c_2) {
        // Kind 7 wraps the collector in `s_2(collector, 0)` before handing it to the wrapped flow,
        // while every other kind runs the stored block.
        when (kind) {
            7 -> {
                (target as b6.e_2).j(s_2(collector, 0))
            }

            else -> {
                // The wrapper is built with the caller's coroutine context, and the `finally`
                // releases it even when the block throws.
                val safeCollector = h_2(collector, coroutineContext)
                try {
                    (target as suspend di.c_2.() -> Unit).invoke(safeCollector)
                } finally {
                    safeCollector.releaseIntercepted()
                }
            }
        }
    }

    override fun onEnd(metadata: ArrayList<*>) {
        // Called with the loader's results; the kind decides which screen receives them.
        when (kind) {
            // Kinds 20 and 21 get the details answer alone in the list, or an empty list when the
            // request failed or the server does not know the title.
            20 -> {
                val activity = target as DetailsMovieActivity
                // A finishing activity is left untouched, so an answer that arrives after the user
                // has left does not touch its views.
                if (!activity.isFinishing) {
                    activity.hideLoading()
                    if (metadata.isNotEmpty()) {
                        showMovieInfo(activity, metadata[0] as JSONObject)
                    } else {
                        Toasty.makeText(activity, activity.getString(R.string.err_no_data_found), Toast.LENGTH_SHORT)
                    }
                }
            }

            21 -> {
                val activity = target as DetailsSeriesActivity
                if (!activity.isFinishing) {
                    activity.hideShimmer()
                    if (metadata.isNotEmpty()) {
                        showSeriesInfo(activity, metadata[0] as JSONObject)
                    } else {
                        Toasty.makeText(activity, activity.getString(R.string.err_no_data_found), Toast.LENGTH_SHORT)
                    }
                }
            }

            24 -> {
                val activity = target as EPGOneActivity
                if (!activity.isFinishing) {
                    activity.loadingView.visibility = View.GONE
                    // An empty result reaches `setEpgList` as null, not as an empty list.
                    if (metadata.isNotEmpty()) {
                        EPGOneActivity.setEpgList(activity, metadata)
                    } else {
                        EPGOneActivity.setEpgList(activity, null)
                    }
                }
            }

            else -> {
                // With no entries the EPG layout stays as `onStart` left it, hidden and with empty
                // texts.
                val activity = target as ExoPlayerLiveActivity
                if (!activity.isFinishing) {
                    if (metadata.isNotEmpty()) {
                        // Only the first entry is shown. Its title is Base64-decoded, and both
                        // times use the format from preferences.is24HourFormat().
                        activity.epgTitle.text = EncrypterUtils.decodeBase64((metadata[0] as app.items.EpgItem).title)
                        activity.epgTime.text =
                            FormatUtils.getTimestamp((metadata[0] as app.items.EpgItem).start, activity.preferences.is24HourFormat()) + " - " + FormatUtils.getTimestamp(
                                (metadata[0] as app.items.EpgItem).end, activity.preferences.is24HourFormat()
                            )
                        activity.epgLayout.visibility = View.VISIBLE
                    }
                }
            }
        }

    }

    // Does nothing unless the renderer's `Z0` is non-null.
    override fun d() {
        val renderer = target as MediaCodecVideoRenderer
        renderer.Z0?.let {
            renderer.L0.H(it)
            renderer.c1 = true
        }
    }

    // Needs `target` set to the builder; null throws `IllegalStateException` naming the builder
    // class.
    fun buildComponent(): g3_2 {
        val builderInstance = target as da.e_2?
            ?: throw IllegalStateException(da.e_2::class.java.canonicalName + " must be set")
        val component = g3_2()

        // `DoubleCheck.provider` caches the first value it gets, so `a` and `b` hand out one
        // instance each for the life of the component.
        component.a = DoubleCheck.provider(f_2(builderInstance, 0))
        val b = DoubleCheck.provider(f_2(builderInstance, 2))
        component.b = b
        // `c` is stored without `DoubleCheck`, so no caching is added to it here.
        val c = f_2(builderInstance, 1)
        component.c = c
        // `d` to `g` are each built from the three providers above with a different selector (3,
        // 2, 0, 1), so `a`, `b` and `c` must be assigned before these four.
        component.d = DoubleCheck.provider(
            ba.b_2(
                component.a as Provider<*>, b, c,
                3
            )
        )
        component.e = DoubleCheck.provider(ba.b_2(
            component.a as Provider<*>, component.b as Provider<*>, component.c as f_2,
            2
        ))
        component.f = DoubleCheck.provider(ba.b_2(
            component.a as Provider<*>, component.b as Provider<*>, component.c as f_2,
            0
        ))
        component.g = DoubleCheck.provider(ba.b_2(
            component.a as Provider<*>, component.b as Provider<*>, component.c as f_2,
            1
        ))
        return component
    }

    // Video size changes are ignored.
    override fun a(event: VideoSize) {}

    // Handles the picker result for local storage: it turns the chosen content URI into a file
    // path and starts the local player with it.
    override fun onActivityResult(result: Any?) {
        val res = result as androidx.activity.result.ActivityResult?
        val activity = target as LocalStorageActivity
        if (!activity.isFinishing && res != null) {
            if (res.resultCode == Activity.RESULT_OK) {
                val resultIntent = res.data
                if (resultIntent != null) {
                    val selectedMediaUri = resultIntent.data
                    val pathHolder: String? = try {
                        // A null URI makes `!!` throw; the catch turns that into a null path, so
                        // nothing is started.
                        val cursor: Cursor? = activity.contentResolver.query(
                            selectedMediaUri!!, null, null, null, null
                        )
                        if (cursor == null) {
                            // When the resolver returns no cursor, the URI's own path is used as
                            // the file path.
                            selectedMediaUri.path
                        } else cursor.use {
                            cursor.moveToFirst()
                            // If the "_data" column is missing or the cursor has no row, getString
                            // throws. The catch then yields null and playback is not started; the
                            // cursor is closed either way.
                            val idx = cursor.getColumnIndex("_data")
                            cursor.getString(idx)
                        }
                    } catch (e: Exception) {
                        null
                    }
                    // The player receives the path as `video_url`, with `player_type` "local" and
                    // the fixed name "video".
                    if (pathHolder != null) {
                        val intent = Intent(activity, ExoPlayerActivity::class.java)
                        intent.putExtra("player_type", "local")
                        intent.putExtra("video_name", "video")
                        intent.putExtra("video_url", pathHolder)
                        activity.startActivity(intent)
                    }
                }
            }
        }
    }

    // Calls `m0(0, 1)` on the renderer only when its `Z0` is set.
    override fun k() {
        val renderer = target as MediaCodecVideoRenderer
        if (renderer.Z0 != null) {
            renderer.m0(0, 1)
        }
    }

    override fun l() {
        val renderer = target as MediaCodecVideoRenderer
        renderer.J?.a()
    }

    // Forwards the chosen screen type unchanged to the activity.
    override fun onScreenSelected(type: Int) {
        val activity = target as MultipleScreenActivity
        activity.openScreen(type)
    }

    override fun onCancel() {}

    // Dropping the session reference means later playback code sees no active cast session.
    override fun onSessionEnded(session: CastSession, error: Int) {
        val activity = target as ExoPlayerActivity
        if (!activity.isFinishing) {
            activity.castSession = null
        }
    }

    override fun onSessionEnding(session: CastSession) {
    }

    override fun onSessionResumeFailed(session: CastSession, error: Int) {
    }

    // A resumed session is always stored, but the local player is paused and the media reloaded
    // remotely only when the session was suspended.
    override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
        val activity = target as ExoPlayerActivity
        if (!activity.isFinishing) {
            activity.castSession = session
            if (wasSuspended) {
                if (activity.player != null) {
                    if (activity.player!!.isPlaying) {
                        activity.player!!.pause()
                    }
                }
                activity.loadRemoteMedia()
            }
        }
    }

    override fun onSessionResuming(session: CastSession, sessionId: String) {
    }

    override fun onSessionStartFailed(session: CastSession, error: Int) {
    }

    override fun onSessionStarted(session: CastSession, sessionId: String) {
        val activity = target as ExoPlayerActivity
        if (!activity.isFinishing) {
            activity.castSession = session
            // A playing player is paused before the media is loaded remotely.
            if (activity.player != null) {
                if (activity.player!!.isPlaying) {
                    activity.player!!.pause()
                }
            }
            activity.loadRemoteMedia()
        }
    }

    override fun onSessionStarting(session: CastSession) {
    }

    override fun onSessionSuspended(session: CastSession, reason: Int) {
    }

    // Shows the loading state that the matching `onEnd` removes, choosing the screen by kind.
    override fun onStart() {
        when (kind) {
            // `showProgress(false)` and `showProgress(true)` in the playlist `onEnd` bracket the
            // request, and the dialog is dismissed there.
            18 -> {
                val activity = target as AddPlaylistActivity
                activity.showProgress(false)
                activity.progressDialog.show()
            }

            // The details screens show the loading indicator their hideLoading/hideShimmer remove.
            20 -> {
                val activity = target as DetailsMovieActivity
                if (activity.userSession.isShimmerEnabled) {
                    activity.shimmerContainer.visibility = View.VISIBLE
                } else {
                    activity.shimmerContainer.visibility = View.GONE
                    activity.progressDialog.show()
                }
            }

            21 -> {
                val activity = target as DetailsSeriesActivity
                if (activity.userSession.isShimmerEnabled) {
                    activity.shimmerContainer.visibility = View.VISIBLE
                } else {
                    activity.shimmerContainer.visibility = View.GONE
                    activity.progressDialog.show()
                }
                // The trailer button waits until this bar is gone again.
                activity.findViewById<View>(R.id.pb_trailer)!!.visibility = View.VISIBLE
            }

            24 -> {
                val activity = target as EPGOneActivity
                activity.loadingView.visibility = View.VISIBLE
            }

            else -> {
                // The EPG strip is hidden and cleared first, so a failed or empty answer leaves no
                // stale programme on screen.
                val activity = target as ExoPlayerLiveActivity
                activity.epgLayout.visibility = View.GONE
                activity.epgTitle.text = ""
                activity.epgTime.text = ""
            }
        }
    }

    // Movie details (kind 20): fills the screen from get_vod_info's {info, movie_data}
    private fun showMovieInfo(activity: DetailsMovieActivity, answer: JSONObject) {
        // A missing object becomes an empty one, so every `text` read below yields "" instead of
        // throwing.
        val info = answer.optJSONObject("info") ?: JSONObject()
        val movie = answer.optJSONObject("movie_data") ?: JSONObject()
        // The play, trailer, pictures and download buttons read these three values.
        activity.contentHelper = ContentHelper(
            text(movie, "container_extension"), text(info, "youtube_trailer"), text(info, "tmdb_id")
        )
        // Title, poster and rating fall back to the values the screen already holds when the
        // answer leaves them empty.
        activity.pageTitle.text = text(info, "name").ifEmpty { activity.streamName ?: "" }
        loadImage(text(info, "movie_image").ifEmpty { activity.streamIcon ?: "" }, activity.posterImage)
        showStars(
            text(info, "rating").ifEmpty { activity.streamRating ?: "" },
            activity.star1, activity.star2, activity.star3, activity.star4, activity.star5
        )
        activity.directorText.text = text(info, "director")
        activity.releaseText.text = text(info, "releasedate")
        activity.durationText.text = text(info, "duration")
        activity.genreText.text = text(info, "genre")
        activity.castText.text = text(info, "cast")
        activity.plotText.text = text(info, "plot")
        // The heart icon reflects whether `streamId` is stored under "fav_movie" in the playback
        // store.
        activity.favoriteButton.setImageResource(
            if (activity.playbackStore.isFav("fav_movie", activity.streamId)) R.drawable.ic_favorite
            else R.drawable.ic_favorite_border
        )
        // Downloads are offered when the settings allow them; the poll then mirrors the queue.
        if (activity.userSession.isDownloadEnabled) {
            activity.downloadState = DownloadState()
            activity.downloadButton.visibility = View.VISIBLE
            activity.downloadButton.setOnClickListener(MovieClickListener(activity, 1))
            activity.updateDownloadState()
        } else {
            activity.downloadButton.visibility = View.GONE
        }
        // The cast comes from TMDB by the movie's tmdb_id; without one the cast row is hidden.
        if (activity.contentHelper.tmdbId.isNotEmpty()) {
            BackgroundTask(activity, activity.contentHelper.tmdbId).execute()
        } else {
            activity.findViewById<View>(R.id.tv_top_cast)!!.visibility = View.GONE
        }
    }

    // Series details (kind 21): fills the screen from get_series_info's {info, seasons, episodes}
    private fun showSeriesInfo(activity: DetailsSeriesActivity, answer: JSONObject) {
        // A missing `info` object yields empty strings for every field, and the screen's own name,
        // cover and rating are used instead.
        val info = answer.optJSONObject("info") ?: JSONObject()
        activity.pageTitle.text = text(info, "name").ifEmpty { activity.seriesName ?: "" }
        loadImage(text(info, "cover").ifEmpty { activity.seriesCover ?: "" }, activity.seriesImage)
        showStars(
            text(info, "rating").ifEmpty { activity.seriesRating ?: "" },
            activity.star1, activity.star2, activity.star3, activity.star4, activity.star5
        )
        activity.directorText.text = text(info, "director")
        activity.releaseText.text = text(info, "releaseDate")
        activity.genreText.text = text(info, "genre")
        activity.plotText.text = text(info, "plot")
        activity.favoriteButton.setImageResource(
            if (activity.playbackStore.isFav("fav_series", activity.seriesId)) R.drawable.ic_favorite
            else R.drawable.ic_favorite_border
        )
        // selectedSubtitle is the trailer the trailer button opens, selectedTitle the plot shown
        // for an episode without one.
        activity.selectedSubtitle = text(info, "youtube_trailer")
        activity.selectedTitle = text(info, "plot")
        activity.findViewById<View>(R.id.pb_trailer)!!.visibility = View.GONE

        // episodes maps each season number to its episodes; seasons names the seasons.
        val names = HashMap<String, String>()
        // Season entries that are not objects are skipped, and names are keyed by `season_number`
        // as a string to match the keys of `episodes`.
        val seasons = answer.optJSONArray("seasons") ?: JSONArray()
        for (i in 0 until seasons.length()) {
            val season = seasons.optJSONObject(i) ?: continue
            names[text(season, "season_number")] = text(season, "name")
        }
        val bySeason = answer.optJSONObject("episodes") ?: JSONObject()
        // Both lists are cleared first, so delivering an answer again does not duplicate seasons
        // or episodes.
        activity.allItems.clear()
        activity.episodes.clear()
        for (number in bySeason.keys()) {
            // A season is a category whose id is its number; its episodes carry that id.
            activity.allItems.add(Category(number, names[number].orEmpty().ifEmpty { "Season $number" }))
            // The season category is added before this check, so a season whose episode array is
            // missing still appears, with no episodes.
            val list = bySeason.optJSONArray(number) ?: continue
            for (i in 0 until list.length()) {
                val episode = list.optJSONObject(i) ?: continue
                val episodeInfo = episode.optJSONObject("info") ?: JSONObject()
                activity.episodes.add(
                    Episode(
                        text(episode, "id"), text(episode, "title"), text(episode, "container_extension"), number,
                        text(episodeInfo, "plot"), text(episodeInfo, "rating"), text(episodeInfo, "duration"),
                        text(episodeInfo, "movie_image")
                    )
                )
            }
        }
        val seasonsList = activity.findViewById<RecyclerView>(R.id.rv_seasons)!!
        seasonsList.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        @Suppress("UNCHECKED_CAST")
        seasonsList.adapter = MediaListAdapter(
            activity, activity.allItems as ArrayList<Category>, SeriesEpisodeSelectListener(activity)
        )
        // The adapter highlights the first season, so the list starts with its episodes.
        if (activity.allItems.isNotEmpty()) {
            // `categoryId` must be set before `updateEpisodes` so that the episode list shown
            // matches the highlighted first season; with no seasons the previous id is kept.
            activity.categoryId = (activity.allItems[0] as Category).id
        }
        activity.updateEpisodes()
    }

    // A missing or null value of the answer reads as ""
    private fun text(o: JSONObject, key: String): String {
        // `optString` alone would turn a JSON null into the text "null"; checking `isNull` first
        // gives "" for both a missing key and a JSON null.
        return if (o.isNull(key)) "" else o.optString(key)
    }

    private fun loadImage(url: String, view: ImageView) {
        // An empty URL leaves the view's current image unchanged; otherwise the vertical
        // placeholder shows both while loading and on error.
        if (url.isNotEmpty()) {
            Picasso.get().load(url).placeholder(R.drawable.placeholder_vertical).error(R.drawable.placeholder_vertical)
                .into(view)
        }
    }

    // A rating out of 10 shows as 0 to 5 stars; for example 7.4 shows four.
    private fun showStars(rating: String, vararg stars: ImageView) {
        // A rating that does not parse counts as 0 and hides every star; 10 gives 5, and 1.0
        // rounds 0.5 up to one star.
        val count = Math.round((rating.toDoubleOrNull() ?: 0.0) / 2)
        for (i in stars.indices) {
            stars[i].visibility = if (i < count) View.VISIBLE else View.GONE
        }
    }

    // Writes the downloaded body for the head of the download queue and then advances the queue.
    // The five `DownloadService` lists are parallel, and index 0 of each describes the same
    // download.
    fun processDownload(response: e0_2) {
        val activity = target as DownloadService

        val responseBody = response.body

        // Both offsets start at zero, so progress is counted from the start of this response.
        val progressListener: v_2 = v_2().apply {
            target = activity
            positionOffset = 0L
            lastRealtime = 0L
        }

        // This throws before the `try`, so a null body leaves the queue unchanged.
        if (responseBody == null) {
            throw IllegalArgumentException("responseBody == null")
        }

        // Wrap the original response body with the progress listener
        val source = network.ProgressResponseBody(responseBody, progressListener)

        // A write failure is reported and its entry leaves the progress list; the queue head is
        // still dropped below and the remaining downloads continue. An empty queue makes the [0]
        // reads throw into this catch.
        try {
            val bufferedSource = source.source()
            // The file is written to "<path>/<name>" taken from the heads of the path and name
            // lists.
            val downloadFileUrl = DownloadService.arrayListFilePath[0]
            val fileName = DownloadService.arrayListFileName[0]
            activity.downloadHelper.h(
                "$downloadFileUrl/${fileName}",
                bufferedSource,
                DownloadService.arrayListItem[0] as b0_2
            )

        } catch (e: Exception) {
            Log.e("DownloadService", "Download failed", e)
            val failed = DownloadService.arrayListItem.getOrNull(0)
            // The list change and the toast are posted through the service's handler; the failed
            // item is captured beforehand because the queue head is removed below.
            activity.handler.post {
                DownloadService.downloadItems.remove(failed)
                Toast.makeText(activity, activity.getString(R.string.download_failed), Toast.LENGTH_SHORT).show()
            }
        }

        // All five lists lose their head together to keep them aligned.
        if (DownloadService.arrayListUrl.isNotEmpty()) {

            DownloadService.arrayListItem.removeAt(0)
            DownloadService.arrayListFileName.removeAt(0)
            DownloadService.arrayListTitle.removeAt(0)
            DownloadService.arrayListFilePath.removeAt(0)
            DownloadService.arrayListUrl.removeAt(0)

            // The next download runs on a new thread unless `downloadStatus.G` is set or the queue
            // is now empty.
            if (!activity.downloadStatus.G && DownloadService.arrayListUrl.isNotEmpty()) {
                activity.downloadThread = Thread(MultiTaskRunner(activity, 22))
                activity.downloadThread.start()
            } else {
                // A message with `what` 2 and `obj` "0" goes to the handler, and `isFinished` is
                // set.
                val messageComplete = activity.handler.obtainMessage()
                messageComplete.what = 2
                messageComplete.obj = "0"
                activity.handler.sendMessage(messageComplete)
                activity.isFinished = true
            }
        }
    }

    // AddPlaylist related
    override fun onEnd(setAuth: String?, statusMsg: String?, items: ArrayList<*>) {
        // Receives the playlist check: `setAuth` "1" means accepted, and any other value shows
        // `statusMsg`.
        val activity = target as AddPlaylistActivity
        if (!activity.isFinishing) {
            activity.progressDialog.dismiss()
            // An accepted playlist with no items is still treated as a failure and re-enables the
            // form.
            if (setAuth == "1") {
                if (items.isEmpty()) {
                    activity.showProgress(true)
                    Toasty.makeText(
                        activity,
                        activity.getString(R.string.err_no_data_found), Toast.LENGTH_SHORT
                    )
                } else {
                    // M3u.download, the job of the ListTask, has already stored the playlist.

                    run {
                        // The entered name fills the first three text fields of the profile; the
                        // URL comes from `urlText` in browse mode and from the input box
                        // otherwise.
                        val user = activity.gridSpacing.saveUser(
                            z_2(
                                "",
                                activity.nameInput.text.toString(),
                                activity.nameInput.text.toString(),
                                activity.nameInput.text.toString(),
                                if (activity.browseMode) activity.urlText else activity.urlInput.text.toString(),
                                "playlist"
                            )
                        )
                        activity.prefsHelper.setLoginData(user)
                    }
                    activity.prefsHelper.setLoginType("playlist")
                    activity.prefsHelper.setAnyName(activity.nameInput.text.toString())
                    Toast.makeText(activity, "Login successfully.", Toast.LENGTH_SHORT).show()
                    val intent = Intent(activity, PlaylistActivity::class.java)
                    // `FLAG_ACTIVITY_CLEAR_TOP` together with `finish` keeps the add screen out of
                    // the back stack.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    activity.startActivity(intent)
                    activity.finish()
                }
            } else {
                activity.showProgress(true)
                Toasty.makeText(
                    activity,
                    statusMsg, Toast.LENGTH_SHORT,
                )
            }
        }
    }

    // Returns a value strictly between -1 and 1 by redrawing until one fits; for example a raw
    // draw of 2.4 gives 0.8, while 3.3 gives 1.1 and is drawn again.
    fun nextGaussianInRange(): Double {
        val gaussian = (target as Random).nextGaussian() / 3 // divide by 3 to consider 99%.
        return if (gaussian > -1 && gaussian < 1) {
            gaussian
        } else {
            nextGaussianInRange()
        }
    }

    // Both branches return a value from `min` to `max` inclusive; for example with 2 and 5,
    // `nextInt(4) + 2` gives 2 to 5, and a Gaussian 0.5 gives (0.5 × 4).toInt() + 2 = 4.
    fun nextRandomInRange(min: Int, max: Int, gaussian: Boolean): Int {
        return if (gaussian) {
            // Taking the absolute value folds both tails onto [0, 1), so results cluster near
            // `min`.
            val gaussianDouble = abs(nextGaussianInRange()) // [-1,1] -> [0,1]
            (gaussianDouble * (max - min + 1)).toInt() + min
        } else {
            (target as Random).nextInt(max - min + 1) + min
        }
    }

    // Synchronization primitive
    fun getItems(): Set<*> {
        // The lock is held only while the wrapper is made, and the returned view is backed by the
        // set, so later additions to it show through.
        synchronized(target as HashSet<*>) {
            return Collections.unmodifiableSet(target as HashSet<*>)
        }
    }

    // Current value of the state holder, with the null marker unwrapped
    fun getState(): z0_2? {
        // Reads the holder's current value through `y`; the `g_2.a` object is read as null.
        val value = di.q_2.y.get(target as di.q_2)
        return (if (value === g_2.a) null else value) as z0_2?
    }

    // Loops until the compare-and-set succeeds, recomputing the next state from a fresh read after
    // each lost race.
    fun updateState(newState: z0_2) {
        var prev: z0_2?
        var realNext: z0_2? // The next state we want to install, if we decide to.
        val state = target as di.q_2
        do {
            val raw = di.q_2.y.get(state)
            prev = (if (raw === g_2.a) null else raw) as z0_2?
            realNext = if (prev is c1.q0_2 || prev == b1_2.b) {
                newState
            } else if (prev is c1.d_2) {
                // only move to a higher numbered state
                if (newState.a > prev.a) {
                    newState
                } else {
                    prev
                }
            } else if (prev is c1.o0_2) {
                prev
            } else {
                // Any other current state throws `r(2)`, and nothing is written.
                throw r(2)
            }
            // retry until the compare-and-set succeeds
        } while (!state.E(prev ?: g_2.a, realNext ?: g_2.a))
    }

    companion object {
        @Volatile
        @JvmField
        var instance: CallbackDispatcher? = null
    }
}
