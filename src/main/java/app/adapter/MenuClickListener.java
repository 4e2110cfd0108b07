/*
 * Opens the list screen for a stream category when its row is tapped. Mode 0 starts MovieActivity
 * with pageType 'online', and any other mode starts SeriesActivity. Both send the id of the
 * StreamCategory at the holder's current binding position as cat_id.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import house.play.activity.MovieActivity;
import house.play.activity.SeriesActivity;
import app.model.StreamCategory;

public final class MenuClickListener implements View.OnClickListener {

    public final int mode;
    public final GenericAdapter owner;
    public final SectionHolder item;

    public MenuClickListener(GenericAdapter adapter, SectionHolder holder, int mode) {
        this.mode = mode;
        this.owner = adapter;
        this.item = holder;
    }

    @Override
    public void onClick(View view) {

        switch (mode) {
            case 0:
                GenericAdapter eAdapter = owner;
                // The adapter's owner must be a Context that can start activities.
                Context context = (Context) eAdapter.owner;
                Intent intent = new Intent(context, MovieActivity.class);
                intent.putExtra("pageType", "online");
                intent.putExtra("cat_id", ((StreamCategory) eAdapter.items.get(item.getBindingAdapterPosition())).id);
                context.startActivity(intent);
                break;

            default:
                GenericAdapter seriesAdapter = owner;
                Context seContext = (Context) seriesAdapter.owner;
                Intent seIntent = new Intent(seContext, SeriesActivity.class);
                seIntent.putExtra("cat_id", ((StreamCategory) seriesAdapter.items.get(item.getBindingAdapterPosition())).id);
                seContext.startActivity(seIntent);
                break;
        }
    }
}
