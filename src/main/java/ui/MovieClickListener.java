package ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.PlayerAPI;

import java.util.ArrayList;

import app.helper.LabelAction;
import app.models.Movie;
import house.play.R;
import house.play.activity.DetailsMovieActivity;
import house.play.activity.DownloadService;
import house.play.activity.ExoPlayerActivity;
import house.play.activity.GalleryActivity;
import house.play.activity.YouTubePlayerActivity;
import model.ContentHelper;
import model.DownloadItem;

/**
 * The buttons of the movie details screen: 1 download, 2 favourite, 3 cancel the download,
 * 4 play, 5 trailer, 6 pictures, 7 report a problem. Download, play, trailer and pictures read the
 * movie info in activity.contentHelper; trailer and pictures do nothing until it holds their id.
 */
public final class MovieClickListener implements View.OnClickListener {

    public final DetailsMovieActivity activity;
    public final int mode;

    public MovieClickListener(DetailsMovieActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        ContentHelper info = activity.contentHelper;
        switch (mode) {
            case 1: {
                // Queues the movie in DownloadService once storage may be written (the first press
                // asks for the permission) and unless it is queued already.
                if (info == null || !Boolean.TRUE.equals(activity.checkStoragePermission())) {
                    break;
                }
                for (Object item : DownloadService.downloadItems) {
                    if (activity.streamId.equals(((DownloadItem) item).streamId)) {
                        return;
                    }
                }
                String extension = info.containerExtension.isEmpty() ? "mp4" : info.containerExtension;
                Intent intent = new Intent(activity, DownloadService.class);
                intent.putExtra("download_url", PlayerAPI.getMovieURL(activity.userSession.getServerUrl(""),
                        activity.userSession.getUserName(), activity.userSession.getPassword(), activity.streamId, extension));
                intent.putExtra("stream_id", activity.streamId);
                intent.putExtra("title", activity.streamName);
                intent.putExtra("file_name", activity.streamName + "." + extension);
                activity.startService(intent);
                Toasty.makeText(activity, activity.getString(R.string.downloading), Toast.LENGTH_SHORT);
                break;
            }
            case 2: {
                // Favourites are kept per user in fav_movie, keyed by stream id.
                if (activity.playbackStore.isFav("fav_movie", activity.streamId)) {
                    activity.playbackStore.db.delete("fav_movie", "user_id=? AND stream_id=?",
                            new String[]{String.valueOf(activity.playbackStore.spHelper.getUserId()), activity.streamId});
                    activity.favoriteButton.setImageResource(R.drawable.ic_favorite_border);
                    Toasty.makeText(activity, activity.getString(R.string.fav_remove_success), Toast.LENGTH_LONG);
                } else {
                    Movie movie = new Movie(activity.streamName, activity.streamId, activity.streamIcon,
                            activity.streamRating, "", info != null ? info.containerExtension : "");
                    activity.playbackStore.addRecent("fav_movie", movie, 0);
                    activity.favoriteButton.setImageResource(R.drawable.ic_favorite);
                    Toasty.makeText(activity, activity.getString(R.string.fav_success), Toast.LENGTH_LONG);
                }
                break;
            }
            case 3: {
                // The movie leaves the download queue; the service finds it gone.
                ArrayList<?> queue = DownloadService.downloadItems;
                for (int i = 0; i < queue.size(); i++) {
                    if (activity.streamId.equals(((DownloadItem) queue.get(i)).streamId)) {
                        queue.remove(i);
                        break;
                    }
                }
                if (activity.downloadState != null) {
                    activity.downloadState.isDownloading = false;
                }
                activity.downloadProgress.setVisibility(View.GONE);
                activity.downloadCloseButton.setVisibility(View.GONE);
                break;
            }
            case 4: {
                Intent intent = new Intent(activity, ExoPlayerActivity.class);
                intent.putExtra("player_type", "movie");
                intent.putExtra("movie_id", activity.streamId);
                intent.putExtra("movie_title", activity.streamName);
                intent.putExtra("movie_container", info != null && !info.containerExtension.isEmpty() ? info.containerExtension : "mp4");
                intent.putExtra("movie_rating", activity.streamRating);
                intent.putExtra("movie_poster", activity.streamIcon);
                activity.startActivity(intent);
                break;
            }
            case 5: {
                if (info != null && !info.youtubeTrailer.isEmpty()) {
                    Intent intent = new Intent(activity, YouTubePlayerActivity.class);
                    intent.putExtra("stream_id", info.youtubeTrailer);
                    activity.startActivity(intent);
                }
                break;
            }
            case 6: {
                if (info != null && !info.tmdbId.isEmpty()) {
                    Intent intent = new Intent(activity, GalleryActivity.class);
                    intent.putExtra("tmdb_id", info.tmdbId);
                    activity.startActivity(intent);
                }
                break;
            }
            default:
                new LabelAction(activity).perform("Movie - " + activity.streamName);
                break;
        }
    }
}
