package adapter;

/**
 * Live channel card click by position. ChannelListAdapter reports it through onChannelClick,
 * which reaches onClick through onCategorySelected.
 */
public interface OnLiveClickListener extends OnCategoryClickListener {
}
