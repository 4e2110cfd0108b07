/*
 * Single-method callback that receives a channel card's list position when it is clicked.
 */
package app.adapter;

/**
 * Told which channel card was clicked, by its position in the adapter's list.
 */
public interface OnChannelClickListener {

    void onChannelClick(int position);
}
