/*
 * Hides the soft keyboard after an editor action in one of ten activities or in a fragment, with
 * mode choosing the class that target is cast to. The constructor only stores the target and the
 * mode. onEditorAction switches on mode and gets the InputMethodManager from that activity, or
 * from the fragment's host activity in the default branch. It then hides the keyboard using the
 * window token of the currently focused view. Two branches then move focus to a list or grid, one
 * also starts a search, and three of them act only on the search IME action.
 */
package app.listeners;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import app.fragment.BaseFragment;

import house.play.activity.CatchUpActivity;
import house.play.activity.CatchUpLiveActivity;
import house.play.activity.CategoriesActivity;
import house.play.activity.FilterActivity;
import house.play.activity.FilterPlaylistActivity;
import house.play.activity.LiveTvActivity;
import house.play.activity.LocalStorageActivity;
import house.play.activity.MovieActivity;
import house.play.activity.SearchActivity;
import house.play.activity.SeriesActivity;

public final class EditorActionListener implements TextView.OnEditorActionListener {

    /**
     * Held as Object so one listener class can serve every screen; a target that does not match
     * mode fails with ClassCastException on the first editor action, not at construction.
     */
    public final Object target;
    /**
     * Values 0 to 9 select an activity branch; any other value, negative ones included, takes the
     * fragment branch.
     */
    public final int mode;

    public EditorActionListener(Object target, int mode){
        this.mode = mode;
        this.target = target;
    }

    /**
     * event carries the IME action id and is checked only in modes 3, 4 and 8; view and KEvent are
     * not read. Returning true after every branch marks the action as consumed, so TextView skips
     * its own default handling for it.
     */
    @Override
    public final boolean onEditorAction(TextView view, int event, KeyEvent KEvent) {
        switch (mode){
            case 0://CATCH_UP_ACTIVITY
                CatchUpActivity catchUpActivity = (CatchUpActivity)target;
                // The keyboard is hidden through the window token of whatever view has focus in
                // the activity, which need not be the TextView that raised the action.
                InputMethodManager keyboardCatchUp = (InputMethodManager) catchUpActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                View currentFocusCatchUp = catchUpActivity.getCurrentFocus();
                // With no focused view there is no token to pass, so nothing is hidden.
                if (currentFocusCatchUp != null) {
                    // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED.
                    keyboardCatchUp.hideSoftInputFromWindow(currentFocusCatchUp.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
            case 1://CATCH_UP_LIVE_ACTIVITY
                CatchUpLiveActivity catchUpLiveActivity = (CatchUpLiveActivity)target;
                InputMethodManager keyboardCatchUpLive = (InputMethodManager) catchUpLiveActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                View currentFocusCatchUpLive = catchUpLiveActivity.getCurrentFocus();
                if (currentFocusCatchUpLive != null) {
                    keyboardCatchUpLive.hideSoftInputFromWindow(currentFocusCatchUpLive.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;

            case 2://CATEGORIES_ACTIVITY
                CategoriesActivity categoriesActivity = (CategoriesActivity)target;
                InputMethodManager keyboardCat = (InputMethodManager) categoriesActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                View currentFocusCat = categoriesActivity.getCurrentFocus();
                if (currentFocusCat != null) {
                    keyboardCat.hideSoftInputFromWindow(currentFocusCat.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // Focus moves to categoriesList after hiding, so following key input goes to
                    // the list instead of back to the edit field; this is skipped when nothing had
                    // focus.
                    categoriesActivity.categoriesList.requestFocus();
                }
                break;
            case 3://FILTER_ACTIVITY
                FilterActivity filterActivity = (FilterActivity)target;

                // Here the keyboard is hidden only for IME_ACTION_SEARCH; other actions, such as
                // Done, are still consumed by the final return but leave the keyboard as it is.
                if (event == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager)(filterActivity.getSystemService(Context.INPUT_METHOD_SERVICE));
                    imm.hideSoftInputFromWindow(filterActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
            case 4://FILTER_PLAYLIST_ACTIVITY
                FilterPlaylistActivity filterPlaylistActivity = (FilterPlaylistActivity)target;

                // Same search-only rule as the filter branch above.
                if (event == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager filterPlaylistImm = (InputMethodManager)(filterPlaylistActivity.getSystemService(Context.INPUT_METHOD_SERVICE));
                    filterPlaylistImm.hideSoftInputFromWindow(filterPlaylistActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
            case 5://LIVE_TV_ACTIVITY
                LiveTvActivity liveTvActivity = (LiveTvActivity)target;
                InputMethodManager keyboard = (InputMethodManager) liveTvActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                View currentFocus = liveTvActivity.getCurrentFocus();
                if (currentFocus != null) {
                    keyboard.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;

            case 6://LOCAL_STORAGE_ACTIVITY
                LocalStorageActivity localStorageActivity = (LocalStorageActivity)target;
                InputMethodManager keyboardLocalStorage = (InputMethodManager) localStorageActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                View currentFocusLocalStorage = localStorageActivity.getCurrentFocus();
                if (currentFocusLocalStorage != null) {
                    keyboardLocalStorage.hideSoftInputFromWindow(currentFocusLocalStorage.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // Hands focus to videoGrid in the same way categoriesList gets it in mode 2.
                    localStorageActivity.videoGrid.requestFocus();
                }
                break;
            case 7://MOVIE_ACTIVITY
                MovieActivity movActiv = (MovieActivity)target;
                InputMethodManager keyboardM = (InputMethodManager) movActiv.getSystemService(Context.INPUT_METHOD_SERVICE);
                View currentFocusMov = movActiv.getCurrentFocus();
                if (currentFocusMov != null) {
                    keyboardM.hideSoftInputFromWindow(currentFocusMov.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
            case 8://SEARCH_ACTIVITY
                SearchActivity searchActiv = (SearchActivity)target;

                // search() runs after the keyboard is hidden and only for IME_ACTION_SEARCH, so
                // other editor actions on this screen start no search.
                if (event == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager searchImm = (InputMethodManager)(searchActiv.getSystemService(Context.INPUT_METHOD_SERVICE));
                    searchImm.hideSoftInputFromWindow(searchActiv.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    searchActiv.search();
                }
                break;
            case 9://SERIES_ACTIVITY
                SeriesActivity serieActiv = (SeriesActivity)target;
                InputMethodManager keyboardS = (InputMethodManager) serieActiv.getSystemService(Context.INPUT_METHOD_SERVICE);
                View currentFocusSerie = serieActiv.getCurrentFocus();
                if (currentFocusSerie != null) {
                    keyboardS.hideSoftInputFromWindow(currentFocusSerie.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
            // A fragment has no window of its own, so the service and focused view come from its
            // host activity; requireActivity throws IllegalStateException when the fragment is not
            // attached.
            default://BASE_FRAGMENT
                BaseFragment baseFragment = (BaseFragment)target;
                InputMethodManager keyboardF = (InputMethodManager) baseFragment.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                View currentFocusF = baseFragment.requireActivity().getCurrentFocus();
                if (currentFocusF != null) {
                    keyboardF.hideSoftInputFromWindow(currentFocusF.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
            }
        return true;
    }
}
