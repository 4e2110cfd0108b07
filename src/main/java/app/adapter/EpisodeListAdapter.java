/*
 * Binds each ItemEpisodeEntry to a row_player_epi row: a number taken from its list position, its
 * title, and its cover or the horizontal placeholder. Rows use the shared ImageCardViewHolder,
 * whose view fields are filled here from this layout's ids. A click goes to a ClickHandler in mode
 * 9 that receives the episode object itself rather than its position.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.listeners.ClickHandler;
import app.model.ItemEpisodeEntry;
import house.play.R;

/**
 * A numbered episode list (row_player_epi). ClickHandler (9) finds the clicked episode by id and
 * tells listener its position.
 */
public class EpisodeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List items;
    public final OnEpisodeClickListener listener;

    public EpisodeListAdapter(List items, OnEpisodeClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_player_epi, parent, false);
        // The holder's fields are assigned after construction from this layout's ids. They must
        // all be set before onBindViewHolder reads them, or binding meets null views.
        ImageCardViewHolder holder = new ImageCardViewHolder(view);
        holder.image = view.findViewById(R.id.iv_episodes_logo);
        holder.title = view.findViewById(R.id.episodes_num);
        holder.subtitle = view.findViewById(R.id.tv_episodes_name);
        holder.container = view.findViewById(R.id.ll_episodes_list);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageCardViewHolder row = (ImageCardViewHolder) holder;
        ItemEpisodeEntry episode = (ItemEpisodeEntry) items.get(position);
        // Episodes are numbered from 1 by their place in the list.
        row.title.setText(String.valueOf(position + 1));
        row.subtitle.setText(episode.title);
        // A null or empty cover skips Picasso and sets the placeholder at once. With a cover, the
        // same placeholder shows while loading and if the load fails.
        if (episode.cover != null && !episode.cover.isEmpty()) {
            com.squareup.picasso.Picasso.get().load(episode.cover)
                    .placeholder(R.drawable.placeholder_horizontal)
                    .error(R.drawable.placeholder_horizontal)
                    .into(row.image);
        } else {
            row.image.setImageResource(R.drawable.placeholder_horizontal);
        }
        // A new handler is set on every bind, so a reused row's click always carries the episode
        // it currently shows.
        row.container.setOnClickListener(new ClickHandler(9, this, episode));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
