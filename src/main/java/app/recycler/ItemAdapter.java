package app.recycler;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the app's adapters that hand themselves, with the clicked item and holder, to
 * ClickHandler.
 */
public abstract class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
