/*
 * Binds a list of MenuEntry rows into row_option views. Each row gets a RowClickListener built
 * with this adapter's mode, so the click is handled later by RowClickListener, which reads the
 * callback and the callback's own item list. The adapter keeps items, callback and mode unchanged
 * for its lifetime. onBindViewHolder casts every holder to OptionHolder, so it must stay in step
 * with onCreateViewHolder.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.models.MenuEntry;
import house.play.R;

/**
 * Icon-and-title rows of a menu. mode is the RowClickListener action of a row click: 1 for the
 * main menu (callback is a MainMenuCallback), 2 for the settings grid (a SettingsMenuCallback).
 * Both dispatch by the row's title.
 */
public class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    /**
     * Raw list of MenuEntry. onBindViewHolder casts each element, so any other type throws on
     * bind, and its size is the row count.
     */
    public final List items;
    public final Object callback;
    public final int mode;

    public MenuAdapter(Context context, List items, Object callback, int mode) {
        this.context = context;
        this.items = items;
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_option, parent, false);
        return new OptionHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OptionHolder row = (OptionHolder) holder;
        MenuEntry entry = (MenuEntry) items.get(position);
        row.title.setText(entry.title);
        // An icon of 0 means no drawable. The icon view is set to GONE so the title takes its
        // space, which also resets a recycled row that showed an icon before.
        if (entry.icon != 0) {
            row.icon.setImageResource(entry.icon);
            row.icon.setVisibility(View.VISIBLE);
        } else {
            row.icon.setVisibility(View.GONE);
        }
        // A new listener is made on every bind and carries the bound position. RowClickListener
        // does not keep the entry; it reads the title from the callback's list at that position.
        row.layout.setOnClickListener(new RowClickListener(this, entry, position, mode));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
