/*
 * Runs one of two actions on a FilterPlaylistActivity, chosen by the mode and category index fixed
 * at construction. Mode 0 clears the item list, resets the paging state, and then either reloads
 * items or asks for a PIN first when the category at the index is restricted. Any other mode hands
 * the index to selectCategory.
 */
package app.listeners;

import app.helper.PinHelper;
import model.CategoryItem;
import utils.AppUtils;

import house.play.activity.FilterPlaylistActivity;

public final class FilterPlaylistRunnable implements Runnable {
    public final int index;
    public final int mode;
    public final FilterPlaylistActivity activity;

    public FilterPlaylistRunnable(FilterPlaylistActivity filterPlaylistActivity, int index, int mode) {
        this.mode = mode;
        this.activity = filterPlaylistActivity;
        this.index = index;
    }

    @Override
    public final void run() {
        FilterPlaylistActivity filterPlaylistActivity = this.activity;
        switch (mode) {
            case 0:
                if (!filterPlaylistActivity.itemList.isEmpty()) {
                    filterPlaylistActivity.itemList.clear();
                }
                Boolean bool = Boolean.FALSE;
                filterPlaylistActivity.isOver = bool;
                filterPlaylistActivity.isScroll = bool;
                filterPlaylistActivity.isLoading = bool;
                // Paging restarts at page 1 with isOver, isScroll and isLoading all false, so the
                // next load begins from the top.
                filterPlaylistActivity.page = 1;
                if (AppUtils.isRestricted(((CategoryItem) filterPlaylistActivity.categoryList.get(index)).name)) {
                    // loadItems is not called on this path; what happens after the PIN dialog is
                    // left to the callback built with mode 0.
                    PinHelper.showPinDialog(filterPlaylistActivity, filterPlaylistActivity.prefsHelper, new FilterPlaylistCallback(filterPlaylistActivity, 0));
                    return;
                } else {
                    filterPlaylistActivity.loadItems();
                    return;
                }
            default:
                filterPlaylistActivity.selectCategory(index);
                return;
        }
    }
}
