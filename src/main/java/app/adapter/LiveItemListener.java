package app.adapter;

/**
 * The listener of ChannelListAdapter's live cards. ClickHandler reports a card click through
 * onChannelClick; every OnCategorySelectedListener is one.
 */
public interface LiveItemListener extends OnChannelClickListener {
}
