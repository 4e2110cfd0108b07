/*
 * Turns a list of movies or series into poster cards for a RecyclerView, with the mode fixed by
 * which constructor runs. Each constructor reads the card-title flag from shared preferences once.
 * It also takes a card width from DeviceUtils and derives a height from it by aspect ratio; these
 * values size every card and every Picasso request. onCreateViewHolder and onBindViewHolder both
 * branch on the mode field, so they must agree on the holder class for each mode, and binding
 * casts list elements to the mode's model type. Every bind sets the title, rating and poster from
 * scratch. It also installs a new ClickHandler carrying a mode-specific code, this adapter and the
 * holder.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ClickHandler;
import app.models.Movie;
import app.models.Series;
import app.prefs.PlayerVarsBuilder;
import app.ui.ViewInflater;

import house.play.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Poster adapter with four modes fixed by the constructor: 0 is movies in MovieCardHolder, 1 is
 * series in MovieListHolder, 2 is movies in SizedMovieCardHolder, and 3 is series in SeriesCardHolder.
 * All modes inflate row_list_movie and honour the ui_card_title preference.
 */
public final class MovieCardAdapter extends RecyclerView.Adapter {
    /**
     * Holds Movie objects in modes 0 and 2 and Series objects in modes 1 and 3. The element type
     * must match the mode, because binding casts without checking.
     */
    public final List<?> channelCon;
    /**
     * Card size used by every mode: the width comes from DeviceUtils, and the height is the width
     * times the mode's aspect ratio, truncated toward zero by the int cast.
     */
    public final int width, height;
    /**
     * Holds whichever listener the constructor got: ClickTarget in modes 0 and 1,
     * SeriesClickListener in mode 3, PositionListener in mode 2.
     */
    public final Object mCallback;
    /**
     * Read once at construction with a default of true, so a later change to ui_card_title shows
     * only in a new adapter.
     */
    public final Boolean isShowTitle;
    public final int viewType;

    /**
     * Mode 0. Cards pass 8 to DeviceUtils whether or not the device is a TV box.
     */
    public MovieCardAdapter(Context context, ArrayList<Movie> channelCon, ClickTarget clickTarget) {
        super();
        this.viewType = 0;
        this.channelCon = channelCon;
        this.mCallback = clickTarget;
        new PlayerVarsBuilder(context);
        // A missing file or key yields true, so titles show by default.
        SharedPreferences settings = context.getSharedPreferences("APPLICATION_ID_sp_streambox5",
                Context.MODE_PRIVATE);
        settings.edit();
        isShowTitle = settings.getBoolean("ui_card_title", true);
        width = DeviceUtils.getColumnWidth(context, 8, 0);
        final double aspectRatio = 1.5;
        // Example: a width of 200 gives a height of 300, and a width of 201 gives 301 because the
        // cast drops the .5.
        height = (int) (width * aspectRatio);
        // Stable ids are on, which getItemId serves by returning the position.
        setHasStableIds(true);
    }

    /**
     * Mode 3. Unlike modes 0 and 1, the count passed to DeviceUtils depends on the device: 8 on a
     * TV box, 7 otherwise.
     */
    public MovieCardAdapter(Context context, ArrayList<Series> channelCon, SeriesClickListener clickTarget) {
        super();
        this.viewType = 3;
        this.channelCon = channelCon;
        this.mCallback = clickTarget;
        final boolean isTV = DeviceUtils.isTvBox(context);
        new PlayerVarsBuilder(context);
        SharedPreferences settings = context.getSharedPreferences("APPLICATION_ID_sp_streambox5",
                Context.MODE_PRIVATE);
        settings.edit();
        isShowTitle = settings.getBoolean("ui_card_title", true);
        width = DeviceUtils.getColumnWidth(context, isTV ? 8 : 7, 0);
        final double aspectRatio = 1.15;
        // With an aspect of 1.15, a width of 150 gives 172, since the cast drops the fraction.
        height = (int) (width * aspectRatio);
        setHasStableIds(true);
    }

    /**
     * Mode 2 sizes cards exactly as mode 3 does, and its holder receives the size when it is
     * created rather than on each bind.
     */
    public MovieCardAdapter(Context context, ArrayList<Movie> channelCon, PositionListener positionListener) {
        super();
        this.viewType = 2;
        this.channelCon = channelCon;
        this.mCallback = positionListener;
        final boolean isTV = DeviceUtils.isTvBox(context);
        new PlayerVarsBuilder(context);
        SharedPreferences settings = context.getSharedPreferences("APPLICATION_ID_sp_streambox5",
                Context.MODE_PRIVATE);
        settings.edit();
        isShowTitle = settings.getBoolean("ui_card_title", true);
        width = DeviceUtils.getColumnWidth(context, isTV ? 8 : 7, 0);
        final double aspectRatio = 1.15;
        height = (int) (width * aspectRatio);
        setHasStableIds(true);
    }

    /**
     * Mode 1. The byte parameter only tells this overload apart from the first constructor:
     * ArrayList<Movie> and ArrayList<Series> erase to the same type, so without it both would have
     * the same signature. Stable ids stay off in this mode.
     */
    public MovieCardAdapter(Context context, ArrayList<Series> channelCon, ClickTarget clickTarget, byte dummy) {
        super();
        this.viewType = 1;
        this.channelCon = channelCon;
        this.mCallback = clickTarget;
        new PlayerVarsBuilder(context);
        SharedPreferences settings = context.getSharedPreferences("APPLICATION_ID_sp_streambox5",
                Context.MODE_PRIVATE);
        settings.edit();
        isShowTitle = settings.getBoolean("ui_card_title", true);
        width = DeviceUtils.getColumnWidth(context, 8, 0);
        final double aspectRatio = 1.5;
        height = (int) (width * aspectRatio);
    }

    /**
     * Every mode returns the position itself, so wherever stable ids are on, ids follow positions
     * rather than items.
     */
    @Override
    public final long getItemId(int position) {
        switch (this.viewType) {
            case 0: {
                return position;
            }
            case 1: {
                return position;
            }
            case 2: {
                return position;
            }
            default:
                return position;
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                                      int viewType) {
        // Switches on the mode field and ignores the viewType argument. All four branches inflate
        // row_list_movie, and only modes 2 and 3 pass the card size to the holder.
        switch (this.viewType) {
            case 0: {
                final View view = ViewInflater.inflate(parent, R.layout.row_list_movie, parent, false);
                return new MovieCardHolder(view);
            }
            case 1: {
                final View view = ViewInflater.inflate(parent, R.layout.row_list_movie, parent, false);
                return new MovieListHolder(view);
            }
            case 2: {
                final View view = ViewInflater.inflate(parent, R.layout.row_list_movie, parent, false);
                return new SizedMovieCardHolder(view, width, height);
            }
            default: {
                final View view = ViewInflater.inflate(parent, R.layout.row_list_movie,
                        parent, false);
                return new SeriesCardHolder(view, width, height);
            }
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                                           @SuppressLint("RecyclerView") int position) {
        switch (this.viewType) {
            case 0: {
                final MovieCardHolder viewHolder = (MovieCardHolder) holder;
                final Movie singleCon = (Movie) this.channelCon.get(position);
                // Modes 0 and 1 apply the card size here, on every bind, because their holders are
                // built without it.
                viewHolder.poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
                viewHolder.poster.setLayoutParams(new RelativeLayout.LayoutParams(this.width, this.height));
                viewHolder.card.setLayoutParams(new RelativeLayout.LayoutParams(this.width, this.height));
                // Hidden with GONE, so the title takes no space when the preference is off.
                viewHolder.title.setVisibility(Boolean.TRUE.equals(this.isShowTitle) ? View.VISIBLE : View.GONE);
                final String title = singleCon.title;
                // rating must not be null, because isEmpty is called on it outside the try block.
                final String rating = singleCon.rating;
                viewHolder.title.setText(title);
                // A rating of "0" hides the star row; any other value, empty included, is shown as
                // text, and a recycled card shows its star row again.
                viewHolder.starLayout.setVisibility(View.VISIBLE);
                if (!rating.isEmpty()) {
                    if (rating.equals("0")) {
                        viewHolder.starLayout.setVisibility(View.GONE);
                    } else {
                        viewHolder.rating.setText(rating);
                    }
                } else {
                    viewHolder.rating.setText(rating);
                }
                try {
                    String url = singleCon.posterUrl;
                    if (url != null && !url.isEmpty()) {
                        // The request is resized to the card size and center-cropped, with the
                        // vertical placeholder shown while loading and on error. A null or empty
                        // URL sets the placeholder directly.
                        com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(url);
                        request.resize(this.width, this.height);
                        request.centerCrop();
                        request.placeholder(R.drawable.placeholder_vertical);
                        request.error(R.drawable.placeholder_vertical);
                        request.into(viewHolder.poster, null);
                    } else {
                        viewHolder.poster.setImageResource(R.drawable.placeholder_vertical);
                    }
                } catch (Exception e) {
                    // a failed poster load leaves the view as it is
                }
                // Each bind replaces the card's listener, so a recycled card never keeps the
                // previous item's handler. The code passed differs per mode: 17, 18, 19 or 26.
                viewHolder.card.setOnClickListener(new ClickHandler(17, this, viewHolder));
                break;
            }
            case 1: {
                // Same steps as mode 0, for a Series in a MovieListHolder, with click code 18.
                final MovieListHolder viewHolder = (MovieListHolder) holder;
                final Series singleCon = (Series) this.channelCon.get(position);
                viewHolder.poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
                viewHolder.poster.setLayoutParams(new RelativeLayout.LayoutParams(this.width, this.height));
                viewHolder.card.setLayoutParams(new RelativeLayout.LayoutParams(this.width, this.height));
                viewHolder.title.setVisibility(Boolean.TRUE.equals(this.isShowTitle) ? View.VISIBLE : View.GONE);
                final String title = singleCon.title;
                final String rating = singleCon.rating;
                viewHolder.title.setText(title);
                viewHolder.starLayout.setVisibility(View.VISIBLE);
                if (!rating.isEmpty()) {
                    if (rating.equals("0")) {
                        viewHolder.starLayout.setVisibility(View.GONE);
                    } else {
                        viewHolder.rating.setText(rating);
                    }
                } else {
                    viewHolder.rating.setText(rating);
                }
                try {
                    String url = singleCon.posterUrl;
                    if (url != null && !url.isEmpty()) {
                        com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(url);
                        request.resize(this.width, this.height);
                        request.centerCrop();
                        request.placeholder(R.drawable.placeholder_vertical);
                        request.error(R.drawable.placeholder_vertical);
                        request.into(viewHolder.poster, null);
                    } else {
                        viewHolder.poster.setImageResource(R.drawable.placeholder_vertical);
                    }
                } catch (Exception e) {
                    // a failed poster load leaves the view as it is
                }
                viewHolder.card.setOnClickListener(new ClickHandler(18, this, viewHolder));
                break;
            }
            case 2: {
                final SizedMovieCardHolder viewHolder = (SizedMovieCardHolder) holder;
                final Movie singleCon = (Movie) this.channelCon.get(position);
                // Mode 2 sets no layout params here; SizedMovieCardHolder got the size when it was
                // created.
                viewHolder.titleText.setVisibility(Boolean.TRUE.equals(this.isShowTitle) ? View.VISIBLE : View.GONE);
                final String title = singleCon.title;
                final String rating = singleCon.rating;
                viewHolder.titleText.setText(title);
                viewHolder.starsLayout.setVisibility(View.VISIBLE);
                if (!rating.isEmpty()) {
                    if (rating.equals("0")) {
                        viewHolder.starsLayout.setVisibility(View.GONE);
                    } else {
                        viewHolder.rating.setText(rating);
                    }
                } else {
                    viewHolder.rating.setText(rating);
                }
                try {
                    String url = singleCon.posterUrl;
                    if (url != null && !url.isEmpty()) {
                        com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(url);
                        request.resize(this.width, this.height);
                        request.centerCrop();
                        // Unlike modes 0 and 1, modes 2 and 3 skip Picasso's fade-in and fall back
                        // to the placeholder in the catch below.
                        request.noFade();
                        request.placeholder(R.drawable.placeholder_vertical);
                        request.error(R.drawable.placeholder_vertical);
                        request.into(viewHolder.poster, null);
                    } else {
                        viewHolder.poster.setImageResource(R.drawable.placeholder_vertical);
                    }
                } catch (Exception e) {
                    viewHolder.poster.setImageResource(R.drawable.placeholder_vertical);
                }
                viewHolder.cardView.setOnClickListener(new ClickHandler(19, this, viewHolder));
                break;
            }
            default: {
                // Mode 3 follows mode 2 step for step, with a Series, SeriesCardHolder fields and
                // click code 26.
                final SeriesCardHolder viewHolder = (SeriesCardHolder) holder;
                final Series singleCon = (Series) this.channelCon.get(position);
                viewHolder.title.setVisibility(Boolean.TRUE.equals(this.isShowTitle) ? View.VISIBLE : View.GONE);
                final String title = singleCon.title;
                final String rating = singleCon.rating;
                viewHolder.title.setText(title);
                viewHolder.starLayout.setVisibility(View.VISIBLE);
                if (!rating.isEmpty()) {
                    if (rating.equals("0")) {
                        viewHolder.starLayout.setVisibility(View.GONE);
                    } else {
                        viewHolder.rating.setText(rating);
                    }
                } else {
                    viewHolder.rating.setText(rating);
                }
                try {
                    String url = singleCon.posterUrl;
                    if (url != null && !url.isEmpty()) {
                        com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(url);
                        request.resize(this.width, this.height);
                        request.centerCrop();
                        request.noFade();
                        request.placeholder(R.drawable.placeholder_vertical);
                        request.error(R.drawable.placeholder_vertical);
                        request.into(viewHolder.poster, null);
                    } else {
                        viewHolder.poster.setImageResource(R.drawable.placeholder_vertical);
                    }
                } catch (Exception e) {
                    viewHolder.poster.setImageResource(R.drawable.placeholder_vertical);
                }
                viewHolder.card.setOnClickListener(new ClickHandler(26, this, viewHolder));
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // All four modes return the list size, so an empty list shows no cards.
        return switch (viewType) {
            case 0 -> channelCon.size();
            case 1 -> channelCon.size();
            case 2 -> channelCon.size();
            default -> channelCon.size();
        };
    }
}
