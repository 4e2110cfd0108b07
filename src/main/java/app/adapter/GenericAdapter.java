/*
 * Serves four lists with one RecyclerView adapter. The fixed mode picks the row layout in
 * onCreateViewHolder and the binding in onBindViewHolder, so the two switches must agree. Mode 0
 * binds checkbox rows. Modes 1 and 2 bind home sections, each holding a horizontal RecyclerView of
 * MovieCardAdapter cards. Any other mode binds account rows. Clicks go to small listener objects
 * that are handed this adapter. onMovieClick and onSeriesClick take a section index and a card
 * position and open a details screen with that card's data as extras.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.model.CategoryItem;
import app.model.StreamCategory;
import app.model.UserLogin;
import house.play.R;
import house.play.activity.DetailsMovieActivity;
import house.play.activity.DetailsSeriesActivity;
import item.ItemMovie;
import item.ItemSeries;

/**
 * One adapter for four lists; mode is fixed by the constructor:
 * 0 the filter-categories checkboxes (CategoryItem; owner is the screen's ActivityCallback),
 * 1 and 2 the movie and series home sections (StreamCategory, each with a nested row of cards;
 * owner is the Context), 3 the device accounts (UserLogin; listener is the screen's
 * ActivityCallback).
 */
public class GenericAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * onMovieClick and onSeriesClick cast this to Context, so it must be one in modes 1 and 2.
     */
    public final Object owner;
    public final List items;
    public final Object listener;
    /**
     * Set once, so every holder this adapter creates matches the branch that binds it.
     */
    public final int mode;

    public GenericAdapter(Object owner, List items, Object listener, int mode) {
        this.owner = owner;
        this.items = items;
        this.listener = listener;
        this.mode = mode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (mode) {
            case 0:
                return new CheckboxViewHolder(inflater.inflate(R.layout.row_checkbox, parent, false));
            case 1:
            case 2: {
                View view = inflater.inflate(R.layout.row_home_section, parent, false);
                SectionHolder holder = new SectionHolder(view);
                holder.title = view.findViewById(R.id.tv_section_title);
                holder.icon = view.findViewById(R.id.tv_section_more);
                holder.recyclerView = view.findViewById(R.id.rv_section);
                // The section's cards scroll sideways. The layout manager is set once per holder,
                // so rebinding only swaps the inner adapter.
                holder.recyclerView.setLayoutManager(new LinearLayoutManager(parent.getContext(), LinearLayoutManager.HORIZONTAL, false));
                return holder;
            }
            // Every mode other than 0, 1 and 2 gets the account row, so an unknown mode still
            // creates a UserNameViewHolder and binds its items as UserLogin.
            default:
                return new UserNameViewHolder(inflater.inflate(R.layout.row_device_user, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (mode) {
            case 0: {
                CheckboxViewHolder row = (CheckboxViewHolder) holder;
                CategoryItem category = (CategoryItem) items.get(position);
                row.label.setText(category.name);
                // The tick is drawn from category.selected at bind time, so a change to the flag
                // appears once the row is bound again.
                row.checkbox.setImageResource(category.selected ? R.drawable.ic_checkbox : R.drawable.ic_checkbox_blank);
                row.row.setOnClickListener(new ActionClickListener(this, category, row, 0));
                break;
            }
            case 1:
            case 2: {
                SectionHolder row = (SectionHolder) holder;
                StreamCategory section = (StreamCategory) items.get(position);
                // The inner cards get the row view's own context, not owner, so binding does not
                // depend on what owner holds.
                Context context = row.itemView.getContext();
                row.title.setText(section.name);
                // The "more" mark opens the whole category: 0 movies, 1 series.
                row.icon.setOnClickListener(new MenuClickListener(this, row, mode == 1 ? 0 : 1));
                // Both branches build a fresh inner adapter on every bind, so a reused section row
                // shows the new section's list. Series differ only by the extra byte argument to
                // MovieCardAdapter's other constructor.
                if (mode == 1) {
                    row.recyclerView.setAdapter(new MovieCardAdapter(context, section.list, new ClickTarget(this, row)));
                } else {
                    row.recyclerView.setAdapter(new MovieCardAdapter(context, section.list, new ClickTarget(this, row), (byte) 0));
                }
                break;
            }
            default: {
                UserNameViewHolder row = (UserNameViewHolder) holder;
                UserLogin user = (UserLogin) items.get(position);
                row.name.setText(user.username);
                // The bind-time position and this adapter's mode go to the listener with the row.
                row.layout.setOnClickListener(new ItemClickListener(this, row, position, mode));
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A movie card of a section row was clicked: opens the movie's details.
     */
    public void onMovieClick(int section, int position) {
        Context context = (Context) owner;
        // section indexes this adapter's items and position indexes that section's list. Either
        // index out of range throws IndexOutOfBoundsException, and the element must be an
        // ItemMovie.
        ItemMovie movie = (ItemMovie) ((StreamCategory) items.get(section)).list.get(position);
        Intent intent = new Intent(context, DetailsMovieActivity.class);
        // These extra names are what the details screen looks up, so renaming one needs the same
        // change where it is read.
        intent.putExtra("stream_id", movie.streamId);
        intent.putExtra("stream_name", movie.name);
        intent.putExtra("stream_icon", movie.icon);
        intent.putExtra("stream_rating", movie.rating);
        context.startActivity(intent);
    }

    /**
     * A series card of a section row was clicked: opens the series' details.
     */
    public void onSeriesClick(int section, int position) {
        Context context = (Context) owner;
        // The section's list must hold ItemSeries here, or the cast throws ClassCastException.
        ItemSeries series = (ItemSeries) ((StreamCategory) items.get(section)).list.get(position);
        Intent intent = new Intent(context, DetailsSeriesActivity.class);
        intent.putExtra("series_id", series.id);
        intent.putExtra("series_name", series.name);
        intent.putExtra("series_rating", series.rating);
        intent.putExtra("series_cover", series.cover);
        context.startActivity(intent);
    }
}
