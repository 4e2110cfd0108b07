/*
 * Inflates row_radio for each ItemChannel, shows its name and logo, and attaches a ClickHandler
 * that receives this adapter and the row holder. Picasso loads the logo asynchronously into the
 * holder's ImageView.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.callback.ActivityCallback;
import app.listeners.ClickHandler;
import app.model.ItemChannel;
import house.play.R;

/**
 * The station list of the radio screen. A click plays the station through ClickHandler (22),
 * which reads the radio screen from listener.
 */
public class RadioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List items;
    public final ActivityCallback listener;

    public RadioAdapter(List items, ActivityCallback listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RadioHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_radio, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RadioHolder row = (RadioHolder) holder;
        ItemChannel station = (ItemChannel) items.get(position);
        row.name.setText(station.name);
        // A null or empty logo skips Picasso and sets the placeholder directly. This also replaces
        // a logo left over in a recycled row.
        if (station.logo != null && !station.logo.isEmpty()) {
            // The placeholder shows while loading, and the error drawable replaces a failed load,
            // so the logo view is never left empty.
            com.squareup.picasso.Picasso.get().load(station.logo)
                    .placeholder(R.drawable.placeholder_live)
                    .error(R.drawable.placeholder_live)
                    .into(row.logo);
        } else {
            row.logo.setImageResource(R.drawable.placeholder_live);
        }
        row.layout.setOnClickListener(new ClickHandler(22, this, row));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
