/*
 * On every text change, picks the CategoryAdapter named by mode and passes the new text to its
 * Filter. The other two TextWatcher callbacks do nothing.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import app.adapter.CategoryAdapter;
import house.play.activity.FilterActivity;
import house.play.activity.MovieActivity;
import house.play.activity.SeriesActivity;

/**
 * Filters a category list as the user types. The target is the list's adapter (mode 8) or its
 * screen: 6 movies, 7 series, any other the filter screen.
 */
public final class SearchTextWatcher implements TextWatcher {

    public final Object target;
    /**
     * Must match the type of target: a mismatch throws ClassCastException at the first keystroke.
     */
    public final int mode;

    public SearchTextWatcher(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        CategoryAdapter adapter;
        switch (mode) {
            case 8:
                adapter = (CategoryAdapter) target;
                break;
            case 6:
                adapter = ((MovieActivity) target).navigator;
                break;
            case 7:
                adapter = ((SeriesActivity) target).categoryAdapter;
                break;
            default:
                // Every mode other than 6, 7 or 8 lands here, including the 3 that the filter
                // screen passes.
                adapter = ((FilterActivity) target).categoryAdapter;
                break;
        }
        // The screen's adapter field may still be null before its categories load, and a change
        // then filters nothing.
        if (adapter != null) {
            // Android's Filter runs off the main thread and publishes its results later, so the
            // list updates shortly after the keystroke.
            adapter.getFilter().filter(s);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
