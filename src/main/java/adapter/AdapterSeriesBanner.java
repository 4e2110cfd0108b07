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
import app.adapter.SeriesClickListener;
import house.play.R;
import house.play.handlers.BannerColorCallback;
import item.ItemSeries;

/**
 * Series banners. When a cover has loaded, its dominant colour (through BannerColorCallback and
 * palette.PaletteCallback) becomes the colour of the banners' shade.
 */
public class AdapterSeriesBanner extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List items;
    public final SeriesClickListener listener;
    /**
     * The banners on screen, which take a new colour at once.
     */
    private final Set<BannerHolder> shown = new HashSet<>();
    public int bannerColor;

    public AdapterSeriesBanner(List items, SeriesClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BannerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_banner, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BannerHolder row = (BannerHolder) holder;
        ItemSeries series = (ItemSeries) items.get(position);
        shown.add(row);
        row.shade.setBackgroundColor(bannerColor);
        row.title.setText(series.name);
        if (series.cover == null || series.cover.isEmpty()) {
            row.image.setImageResource(R.drawable.placeholder_horizontal);
        } else {
            com.squareup.picasso.Picasso.get().load(series.cover)
                    .placeholder(R.drawable.placeholder_horizontal)
                    .error(R.drawable.placeholder_horizontal)
                    .into(row.image, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {
                            Drawable drawable = row.image.getDrawable();
                            Bitmap bitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
                            new BannerColorCallback(AdapterSeriesBanner.this, 2).onBitmapReady(bitmap);
                        }

                        @Override
                        public void onError(Exception e) {
                            // the shade keeps its colour
                        }
                    });
        }
        row.layout.setOnClickListener(v -> listener.onItemClick(position));
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        shown.remove(holder);
    }

    /**
     * Gives the shade of every banner on screen, and of those bound later, this colour.
     */
    public void setBannerColor(int color) {
        bannerColor = color;
        for (BannerHolder row : shown) {
            row.shade.setBackgroundColor(color);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
