/*
 * Binds each ItemEpg to a row_catch_up_epg row: the decoded title, the start and end times, and a
 * play mark shown only when archive is 1. The 12- or 24-hour style is read from preferences once,
 * in the constructor. A changed setting therefore shows only in a newly built adapter. Each row's
 * click goes to a ClickHandler in mode 8 that receives this adapter and the row.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.nemosofts.utils.EncrypterUtils;
import androidx.nemosofts.utils.FormatUtils;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.listeners.CatchUpEpgHolder;
import app.listeners.ClickHandler;
import app.model.ItemEpg;
import house.play.R;

/**
 * The programmes of a catch-up channel. Programmes with an archive show the play mark; a click
 * replays them through ClickHandler (8).
 */
public class CatchUpEpgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List items;
    public final CatchUpEpgHolder listener;
    /**
     * The "time_format" setting: true shows 24-hour times (12-hour until one is chosen, as the
     * time-format screen shows).
     */
    public final boolean is24Hour;

    public CatchUpEpgAdapter(Context context, List items, CatchUpEpgHolder listener) {
        this.items = items;
        this.listener = listener;
        this.is24Hour = context.getSharedPreferences("APPLICATION_ID_sp_streambox5", Context.MODE_PRIVATE)
                .getBoolean("time_format", false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CatchUpEpgViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_catch_up_epg, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CatchUpEpgViewHolder row = (CatchUpEpgViewHolder) holder;
        ItemEpg epg = (ItemEpg) items.get(position);
        // Titles come Base64-encoded from the server.
        row.title.setText(EncrypterUtils.decodeBase64(epg.title));
        // Start and end are formatted with the same is24Hour flag, so both ends always share one
        // style.
        row.time.setText(FormatUtils.getTimestamp(epg.start, is24Hour) + " - " + FormatUtils.getTimestamp(epg.end, is24Hour));
        // Any archive value other than 1, including 0, hides the mark with GONE, so it also takes
        // no space in the row.
        row.play.setVisibility(epg.archive == 1 ? View.VISIBLE : View.GONE);
        // A new handler is made on every bind, replacing the one a reused row held from an earlier
        // programme.
        row.row.setOnClickListener(new ClickHandler(8, this, row));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
