/*
 * Reuses the movie banner rows for series. Elements are cast to ItemSeries, the picture comes from
 * the series cover, colour mode 2 goes to BannerColorCallback, and a banner click calls the
 * SeriesClickListener's onItemClick with the position.
 */
package adapter;

import java.util.List;

import app.adapter.SeriesClickListener;
import item.ItemSeries;

/** Series banners: the movie banners' rows, with a series' name and cover. */
public class AdapterSeriesBanner extends AdapterMovieBanner {

    public AdapterSeriesBanner(List items, SeriesClickListener listener) {
        super(items, listener::onItemClick, 2);
    }

    @Override
    String[] banner(int position) {
        ItemSeries series = (ItemSeries) items.get(position);
        return new String[]{series.name, series.cover};
    }
}
