package app.adapter;

/**
 * Receives an index into the full category list, or -1 if the selected id was not found.
 */
public interface OnCategorySelectedListener {

    void onCategorySelected(int index);
}
