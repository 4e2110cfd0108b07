/*
 * Binds movie banner rows: each shows a title and a poster that Picasso loads. Once a poster
 * loads, its bitmap goes to a new BannerColorCallback built with this adapter and colorMode.
 * setBannerColor stores a shade colour and repaints every row in `shown`, the holders that are
 * bound and not yet recycled. The stored bannerColor is applied again on each bind, so rows bound
 * later get the same colour. Subclasses change only banner(position) and colorMode, so the binding
 * stays here.
 */
package adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.adapter.BannerHolder;
import app.adapter.PositionListener;
import house.play.R;
import house.play.handlers.BannerColorCallback;
import item.ItemMovie;

/**
 * Movie banners. When a poster has loaded, its dominant colour (through BannerColorCallback and
 * palette.PaletteCallback) becomes the colour of the banners' shade.
 */
public class AdapterMovieBanner extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * A raw list. banner() casts each element to ItemMovie, so any other element type throws
     * ClassCastException when it is bound, unless a subclass overrides banner().
     */
    public final List items;
    public final PositionListener listener;
    /** BannerColorCallback's mode for these banners. */
    final int colorMode;
    /**
     * The banners on screen, which take a new colour at once.
     */
    private final Set<BannerHolder> shown = new HashSet<>();
    /**
     * Starts at 0, which as an Android colour int is fully transparent, so shades stay see-through
     * until a colour is set.
     */
    public int bannerColor;

    public AdapterMovieBanner(List items, PositionListener listener) {
        // Movie banners use colour mode 1; AdapterSeriesBanner passes 2 through the
        // package-private constructor.
        this(items, listener, 1);
    }

    AdapterMovieBanner(List items, PositionListener listener, int colorMode) {
        this.items = items;
        this.listener = listener;
        this.colorMode = colorMode;
    }

    /** The banner's title and picture address. */
    String[] banner(int position) {
        // Index 0 is the title and index 1 is the picture address; onBindViewHolder reads the pair
        // in that order.
        ItemMovie movie = (ItemMovie) items.get(position);
        return new String[]{movie.name, movie.icon};
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BannerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_banner, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BannerHolder row = (BannerHolder) holder;
        String[] banner = banner(position);
        // Because this is a set, binding the same holder again does not add it twice, and
        // setBannerColor paints each row once.
        shown.add(row);
        // Applies the current colour at bind time, so a row bound after a colour change matches
        // the rows already shown.
        row.shade.setBackgroundColor(bannerColor);
        row.title.setText(banner[0]);
        // A null or empty address skips Picasso, so that row sets the placeholder and never
        // triggers a colour extraction.
        if (banner[1] == null || banner[1].isEmpty()) {
            row.image.setImageResource(R.drawable.placeholder_horizontal);
        } else {
            com.squareup.picasso.Picasso.get().load(banner[1])
                    .placeholder(R.drawable.placeholder_horizontal)
                    .error(R.drawable.placeholder_horizontal)
                    .into(row.image, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {
                            Drawable drawable = row.image.getDrawable();
                            // The loaded drawable may not be a BitmapDrawable. In that case null
                            // is passed on to onBitmapReady.
                            Bitmap bitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
                            new BannerColorCallback(AdapterMovieBanner.this, colorMode).onBitmapReady(bitmap);
                        }

                        @Override
                        public void onError(Exception e) {
                            // the shade keeps its colour
                        }
                    });
        }
        // The lambda captures the position at bind time and passes it unchanged to
        // listener.onPositionChanged.
        row.layout.setOnClickListener(v -> listener.onPositionChanged(position));
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Dropping recycled holders keeps setBannerColor from repainting rows that are no longer
        // bound. A holder that was never added is ignored.
        shown.remove(holder);
    }

    /**
     * Gives the shade of every banner on screen, and of those bound later, this colour.
     */
    public void setBannerColor(int color) {
        bannerColor = color;
        // Only rows bound and not yet recycled are repainted. Rows bound later pick up bannerColor
        // in onBindViewHolder.
        for (BannerHolder row : shown) {
            row.shade.setBackgroundColor(color);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
