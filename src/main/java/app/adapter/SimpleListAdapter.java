/*
 * Inflates one of four layouts according to mode, binds the matching model class into it, and
 * attaches a ClickHandler carrying the action code, this adapter and the row holder.
 * onCreateViewHolder and onBindViewHolder switch on the same mode, so the holder cast in binding
 * always matches what was created. Every element of items must be the model class of that mode, or
 * the cast throws. Cast and gallery images are loaded with Picasso from a fixed base plus the path
 * stored in the model.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.listeners.ClickHandler;
import app.model.ItemCast;
import app.model.ItemImage;
import app.model.ItemLoginOption;
import app.model.ItemNotification;
import app.model.ItemSetting;
import house.play.R;

/**
 * One adapter for five simple lists; mode is fixed by the constructor and picks the row and the
 * ClickHandler action: 0 clear-data rows (ItemSetting, action 13), 1 cast members (ItemCast, 20),
 * 2 notifications (ItemNotification, 21), 3 select-player options (ItemLoginOption, 25), any other
 * value gallery pictures (ItemImage, the gallery action). listener is the object ClickHandler reads
 * for that action.
 */
public class SimpleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * TMDB base of cast pictures; the model holds only the path.
     */
    private static final String CAST_IMAGE_BASE = "https://image.tmdb.org/t/p/w200";
    /**
     * TMDB base of gallery thumbnails.
     */
    private static final String GALLERY_IMAGE_BASE = "https://image.tmdb.org/t/p/w500";
    /**
     * ClickHandler runs its gallery branch for any action above 28.
     */
    private static final int GALLERY_ACTION = 29;

    /**
     * Raw list whose elements are cast per mode at bind time; its size is the row count.
     */
    public final List items;
    public final Object listener;
    public final int mode;

    public SimpleListAdapter(List items, Object listener, int mode) {
        this.items = items;
        this.listener = listener;
        this.mode = mode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (mode) {
            case 0:
                // Clear-data and player rows share row_option but get different holder classes, so
                // each bind branch casts to its own holder type.
                return new ClearDataHolder(inflater.inflate(R.layout.row_option, parent, false));
            case 1:
                return new CastHolder(inflater.inflate(R.layout.row_cast, parent, false));
            case 2:
                return new NotificationHolder(inflater.inflate(R.layout.row_notification, parent, false));
            case 3:
                return new PlayerOptionHolder(inflater.inflate(R.layout.row_option, parent, false));
            // Any mode outside 0 to 3, negative numbers included, gets the gallery layout,
            // matching the default bind branch.
            default:
                return new ImageHolder(inflater.inflate(R.layout.row_gallery, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (mode) {
            case 0: {
                ClearDataHolder row = (ClearDataHolder) holder;
                ItemSetting item = (ItemSetting) items.get(position);
                row.title.setText(item.title);
                // The icon view is never hidden here, unlike in MenuAdapter, which hides it when
                // the icon is 0.
                row.icon.setImageResource(item.icon);
                row.layout.setOnClickListener(new ClickHandler(13, this, row));
                break;
            }
            case 1: {
                CastHolder row = (CastHolder) holder;
                ItemCast item = (ItemCast) items.get(position);
                row.castName.setText(item.name);
                // BackgroundTask stores "null" for a member without a picture.
                if (item.image == null || item.image.isEmpty() || item.image.equals("null")) {
                    // Any of the three empty forms shows ic_profile directly, which also replaces
                    // a picture left over in a recycled row.
                    row.castIcon.setImageResource(R.drawable.ic_profile);
                } else {
                    // The stored path is appended to the base. For example, a path of "/abc.jpg"
                    // gives the base followed by "/abc.jpg". The same drawable is shown while
                    // loading and on failure.
                    com.squareup.picasso.Picasso.get().load(CAST_IMAGE_BASE + item.image)
                            .placeholder(R.drawable.ic_profile)
                            .error(R.drawable.ic_profile)
                            .into(row.castIcon);
                }
                row.castLayout.setOnClickListener(new ClickHandler(20, this, row));
                break;
            }
            case 2: {
                NotificationHolder row = (NotificationHolder) holder;
                ItemNotification item = (ItemNotification) items.get(position);
                row.title.setText(item.title);
                row.message.setText(item.message);
                row.layout.setOnClickListener(new ClickHandler(21, this, row));
                break;
            }
            case 3: {
                PlayerOptionHolder row = (PlayerOptionHolder) holder;
                ItemLoginOption item = (ItemLoginOption) items.get(position);
                row.title.setText(item.title);
                row.icon.setImageResource(item.icon);
                row.layout.setOnClickListener(new ClickHandler(25, this, row));
                break;
            }
            default: {
                ImageHolder row = (ImageHolder) holder;
                ItemImage item = (ItemImage) items.get(position);
                // There is no empty check here, so a null path is appended as the text null.
                // placeholder_horizontal is shown both while loading and for a failed load.
                com.squareup.picasso.Picasso.get().load(GALLERY_IMAGE_BASE + item.path)
                        .placeholder(R.drawable.placeholder_horizontal)
                        .error(R.drawable.placeholder_horizontal)
                        .into(row.image);
                row.layout.setOnClickListener(new ClickHandler(GALLERY_ACTION, this, row));
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
