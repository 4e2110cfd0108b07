/*
 * Binds each ItemVideoDownload's name into a row_download row and gives the row a ClickHandler in
 * mode 14, built with this adapter and the row. The click itself is handled in ClickHandler, which
 * uses the public fields here. Items are held as passed, so getItemCount counts the caller's
 * current list.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.listeners.ClickHandler;
import app.model.ItemVideoDownload;
import house.play.R;
import house.play.dispatch.CallbackDispatcher;

/**
 * The finished downloads of the downloads screen. A click plays the file through ClickHandler
 * (14), which reads the screen from listener.
 */
public class DownloadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List items;
    public final CallbackDispatcher listener;

    public DownloadAdapter(List items, CallbackDispatcher listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DownloadHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_download, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DownloadHolder row = (DownloadHolder) holder;
        // Every element must be an ItemVideoDownload, or the cast throws when the row is bound.
        ItemVideoDownload video = (ItemVideoDownload) items.get(position);
        row.title.setText(video.name);
        // A new handler on every bind replaces the previous one on a reused row, so a click refers
        // to the download now shown.
        row.layout.setOnClickListener(new ClickHandler(14, this, row));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
