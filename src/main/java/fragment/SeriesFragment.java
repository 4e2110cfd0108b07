/*
 * Reuses the movie page's views and row builders, overrides load, and adds loadSeries, which hides
 * the loader and shows pageItems through GenericAdapter with 2 as its last argument.
 */
package fragment;

import android.view.View;

import app.adapter.GenericAdapter;
import app.listeners.BackgroundTask;

/**
 * The series page of a home screen: as MoviesFragment, with the downloaded series (BackgroundTask
 * mode 6); loaded tells whether the last load found any.
 */
public class SeriesFragment extends MoviesFragment {

    public boolean loaded;

    @Override
    void load() {
        new BackgroundTask(this).execute();
    }

    /** Shows the loaded page of rows. */
    public void loadSeries() {
        loader.setVisibility(View.GONE);
        list.setAdapter(new GenericAdapter(requireContext(), pageItems, null, 2));
    }
}
