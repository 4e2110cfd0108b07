/*
 * Builds a list page in code, a RecyclerView with a centred ProgressBar over it, and starts a
 * BackgroundTask on the fragment once the view exists. arrange and merge turn a media list into
 * rows, a recent row and then one row per category, and loadMovies puts pageItems on screen.
 */
package fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.adapter.GenericAdapter;
import app.fragment.BaseFragment;
import app.listeners.BackgroundTask;
import house.play.R;
import item.ItemMovie;
import item.ItemSeries;
import item.MediaItem;
import loader.ContentStore;
import model.CategoryItem;
import prefs.PrefsHelper;

/**
 * The movie page of a home screen: rows of the downloaded movies ("recently added" first, then
 * one row per category), a page of rows at a time, loaded off the main thread (BackgroundTask mode 5).
 */
public class MoviesFragment extends BaseFragment {

    /** Cards in the "recently added" row. */
    static final int RECENT = 10;

    public ProgressBar loader;
    public RecyclerView list;
    public ContentStore store;
    public PrefsHelper settings;
    public final ArrayList<MediaItem> items = new ArrayList<>();
    /**
     * The rows that loadMovies hands to the adapter.
     */
    public final ArrayList<MediaItem> pageItems = new ArrayList<>();
    public int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        store = new ContentStore(requireContext());
        settings = new PrefsHelper(requireContext());
        FrameLayout root = new FrameLayout(requireContext());
        list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        root.addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loader = new ProgressBar(requireContext());
        // Hidden at first; loadMovies hides it again when the rows are shown.
        loader.setVisibility(View.GONE);
        root.addView(loader, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs after onCreateView, so list and loader already exist when the load starts.
        load();
    }

    /** Starts the background load of the rows. */
    void load() {
        new BackgroundTask(this).execute();
    }

    /** The "recently added" row: the first items of media (already newest first). */
    public void arrange(ArrayList rows, ArrayList media) {
        // subList is only a view of media, so it is copied into a list of its own. With 25 items
        // the row holds the first 10, and with 4 items it holds all 4; an empty media still adds
        // an empty row.
        rows.add(new MediaItem("03", getString(R.string.recently_add), new ArrayList<>(media.subList(0, Math.min(RECENT, media.size())))));
    }

    /** One row per category holding that category's items of media, in category order. */
    public static void merge(ArrayList categories, ArrayList rows, ArrayList media) {
        for (Object c : categories) {
            CategoryItem category = (CategoryItem) c;
            ArrayList row = new ArrayList<>();
            for (Object card : media) {
                // Any card that is not an ItemMovie is cast to ItemSeries, so media must hold only
                // those two types or the cast throws.
                String categoryId = card instanceof ItemMovie ? ((ItemMovie) card).categoryId : ((ItemSeries) card).categoryId;
                if (category.id.equals(categoryId)) {
                    row.add(card);
                }
            }
            // A category with no matching item adds no row; each category scans the whole of media
            // once.
            if (!row.isEmpty()) {
                rows.add(new MediaItem(category.id, category.name, row));
            }
        }
    }

    /** Shows the loaded page of rows. */
    public void loadMovies() {
        loader.setVisibility(View.GONE);
        // A new adapter replaces the old one on every call; the last argument is 1 here and 2 in
        // SeriesFragment.
        list.setAdapter(new GenericAdapter(requireContext(), pageItems, null, 1));
    }
}
