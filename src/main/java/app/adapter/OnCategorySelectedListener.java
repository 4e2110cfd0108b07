package app.adapter;

/**
 * Receives an index into the full category list, or -1 if the selected id was not found.
 */
public interface OnCategorySelectedListener extends LiveItemListener {

    void onCategorySelected(int index);

    // A channel list (ChannelListAdapter) reports its clicks the same way.
    @Override
    default void onChannelClick(int position) {
        onCategorySelected(position);
    }
}
