/*
 * Binds either live channel cards (mode 0, second constructor) or radio-button choices (mode 1,
 * first constructor) into a RecyclerView. The viewType field, not the framework's view-type
 * argument, drives holder creation, binding and ids, so all rows in one adapter share a kind.
 * columnWidth and tvBox mean different things in each mode, so code reading them must check
 * viewType first. Taps on either row kind go to a ClickHandler built from this adapter and the
 * holder.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ClickHandler;
import models.Channel;
import app.models.RadioItem;
import app.ui.ViewInflater;

import house.play.R;

import java.util.ArrayList;
import java.util.List;

public final class ChannelListAdapter
        extends RecyclerView.Adapter {

    /**
     * Holds RadioItem objects in mode 1 and Channel objects in mode 0. Binding casts each element
     * to the type its mode expects, so a wrong element type fails with ClassCastException.
     */
    public final List<?> items;
    // column width for live rows, id of the checked item for radio rows
    public int columnWidth;
    // tv box flag for radio rows, click listener for live rows
    public final Object tvBox;
    public final int viewType;

    /**
     * Radio mode: columnWidth here is the id of the item to check, and tvBox is a Boolean from
     * DeviceUtils.isTvBox. Stable ids stay off in this mode.
     */
    public ChannelListAdapter(Context context, ArrayList<RadioItem> items, int columnWidth) {
        super();
        this.viewType = 1;
        this.items = items;
        this.columnWidth = columnWidth;
        this.tvBox = DeviceUtils.isTvBox(context);
    }

    public ChannelListAdapter(Context context, ArrayList<Channel> items, LiveItemListener listener) {
        super();
        this.viewType = 0;
        this.items = items;
        tvBox = listener;
        // Passes 8 on a TV box and 7 otherwise, with 0 as the last argument. The result sizes
        // every card made in onCreateViewHolder.
        columnWidth = DeviceUtils.getColumnWidth(context, DeviceUtils.isTvBox(context) ? 8 : 7, 0);
        // Turned on only in live mode, where getItemId returns the position as the id.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        switch (this.viewType) {
            case 0: {
                return position;
            }
            default:
                return super.getItemId(position);
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                                      int viewType) {
        // Ignores the viewType parameter; since getItemViewType is not overridden here, the mode
        // field alone picks the layout.
        switch (this.viewType) {
            case 0: {
                final View v = ViewInflater.inflate(parent, R.layout.row_list_live, parent, false);
                return new MovieCardViewHolder(v, this.columnWidth);
            }
            default: {
                final View v = ViewInflater.inflate(parent, R.layout.row_radio_button, parent, false);
                return new RadioButtonHolder(v);
            }
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                                             @SuppressLint("RecyclerView") int position) {
        switch (viewType) {
            case 0: {
                final MovieCardViewHolder viewHolder = (MovieCardViewHolder) holder;
                final Channel singleCon = (Channel) this.items.get(position);

                // An empty name hides the title instead of showing a blank line; a recycled row
                // shows it again for a named channel.
                if (singleCon.name.isEmpty()) {
                    viewHolder.title.setVisibility(View.GONE);
                } else {
                    viewHolder.title.setVisibility(View.VISIBLE);
                    viewHolder.title.setText(singleCon.name);
                }

                // The star container is hidden on every live bind, so a recycled card never keeps
                // one visible.
                viewHolder.starContainer.setVisibility(View.GONE);

                // Any exception while building the Picasso request falls back to the live
                // placeholder, as does a null or empty URL.
                try {
                    String url = singleCon.imageUrl;
                    if (url != null && !url.isEmpty()) {
                        com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(url);
                        request.noFade();
                        request.placeholder(R.drawable.placeholder_live);
                        request.error(R.drawable.placeholder_live);
                        request.into(viewHolder.image, null);
                    } else {
                        viewHolder.image.setImageResource(R.drawable.placeholder_live);
                    }
                } catch (Exception e) {
                    viewHolder.image.setImageResource(R.drawable.placeholder_live);
                }

                viewHolder.card.setOnClickListener(new ClickHandler(10, this, viewHolder));
                break;
            }
            default: {
                final RadioButtonHolder viewHolder = (RadioButtonHolder) holder;
                final RadioItem radioItems = (RadioItem) this.items.get(position);
                viewHolder.radioButton.setText(radioItems.title);
                // An item is checked only when its id equals columnWidth. With ids 3, 5 and 7 and
                // columnWidth 5, only the middle button is checked, and none is checked if no id
                // matches.
                viewHolder.radioButton.setChecked(columnWidth == radioItems.id);

                // In live mode tvBox holds a listener, so comparing with Boolean.TRUE instead of
                // casting keeps this test from throwing. On a TV box the checked button takes
                // focus.
                if (Boolean.TRUE.equals(tvBox)) {
                    if (columnWidth == radioItems.id) {
                        viewHolder.radioButton.requestFocus();
                    }
                }

                viewHolder.radioButton.setOnClickListener(new ClickHandler(23, this, viewHolder));
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return switch (viewType) {
            case 1 -> items.size();
            default -> items.size();
        };
    }
}
